/*
 * Binds one TaskImageItem thumbnail. The picture path is loaded into the rectangular image, and a
 * tap on it opens a preview of the item's picture list; a separate icon, shown only for deletable
 * items, calls the item's delete listener. Bit 0x1 marks a new or changed item and 0x2 a full
 * invalidate, and executeBindings treats both alike because every view depends on the item. The
 * two handler objects are created once, kept in fields and re-pointed at the current item on each
 * pass. The image views come in through the RectAvatarBinding super constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupon.vm.TaskImageItem;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.comment.view.RectImageView;

import devin.com.picturepicker.activity.PicturePreviewActivity;
import devin.com.picturepicker.constant.PreviewAction;
import devin.com.picturepicker.javabean.PictureItem;

import java.util.List;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class PreviewItemBinding extends RectAvatarBinding {

    // views
    @NonNull
    public final RelativeLayout root;
    // variables
    @Nullable
    public PreviewClickHandler previewHandler;
    @Nullable
    public DeleteClickHandler deleteHandler;

    public PreviewItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views are mapped, with no includes and no id table: the root at 0, the
        // rectangular image at 1 and the icon at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private PreviewItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // One local field slot is reserved, for the observed item.
        super(bindingComponent, root, 1
                , (ImageView) bindings[2]
                , (RectImageView) bindings[1]
        );
        // Clearing the tags removes the markers mapBindings used to find the views; invalidateAll
        // then schedules the first bind.
        this.avatarView.setTag(null);
        this.rectImageView.setTag(null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so a full invalidate rebinds all views even when no
            // item has been set.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; any other id returns false.
        if (BR.item == variableId) {
            setItem((TaskImageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable TaskImageItem Item) {
        // Registering the item as local field 0 routes its change events to onFieldChange and then
        // to updateFieldFlag.
        updateRegistration(0, Item);
        this.model = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 : {
                return updateFieldFlag(fieldId);
            }
        }
        return false;
    }

    public final boolean updateFieldFlag(int fieldId) {
        // Only a whole-object change (BR._all) marks the item dirty; notifications for single
        // properties return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives mid-bind sets
        // new bits and is picked up by a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int avatarViewVisibility = 0;
        String modelPicturePath;
        View.OnClickListener modelDeleteHandler = null;
        TaskImageItem item = this.model;
        View.OnClickListener modelPreviewHandler = null;

        if ((dirtyFlags & 0x3L) != 0) {
            boolean modelDeletable;
            // With a null item, both listeners stay null, the path is null and deletable is false,
            // so the delete icon is hidden.
            if (item != null) {
                PreviewClickHandler previewHandler = this.previewHandler;
                if (previewHandler == null) {
                    previewHandler = new PreviewClickHandler();
                    this.previewHandler = previewHandler;
                }
                // Each handler is pointed at the current item before it is attached below, so a
                // click always acts on the item bound last.
                previewHandler.value = item;
                modelPreviewHandler = previewHandler;
                DeleteClickHandler deleteHandler = this.deleteHandler;
                if (deleteHandler == null) {
                    deleteHandler = new DeleteClickHandler();
                    this.deleteHandler = deleteHandler;
                }
                deleteHandler.value = item;
                modelDeleteHandler = deleteHandler;
                modelDeletable = item.getDeletable();
                modelPicturePath = item.getPicturePath();
            } else {
                modelPicturePath = null;
                modelDeletable = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= modelDeletable ? 0x8L : 0x4L;
            }
            // the delete icon is shown only for deletable images
            avatarViewVisibility = (modelDeletable) ? View.VISIBLE : View.GONE;
        } else {
            modelPicturePath = null;
        }
        // Listeners, icon visibility and image are all written together, because every one of them
        // is derived from the item.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtils.setDebouncedClickListener(this.avatarView, modelDeleteHandler);
            this.avatarView.setVisibility(avatarViewVisibility);
            app.dialog.ViewUtils.loadImage(this.rectImageView, modelPicturePath);
            ViewUtils.setDebouncedClickListener(this.rectImageView, modelPreviewHandler);
        }
    }

    public static class PreviewClickHandler implements android.view.View.OnClickListener{
        public TaskImageItem value;
        @Override
        public void onClick(android.view.View arg0) {
            // The preview opens on the position of this item's picture in the item's list; indexOf
            // returns -1 when the picture is not in that list. Clicks with a null view, or from an
            // item without an activity, raise a NullPointerException.
            TaskImageItem value = this.value;
            if (arg0 == null) {
                throw new NullPointerException("view");
            }
            BaseActivity valueActivity = value.activity;
            if (valueActivity == null) {
                throw new NullPointerException();
            }
            List<PictureItem> valuePictureItems = value.getPictureItems();
            PicturePreviewActivity.startPicturePreviewActivity(valueActivity, valuePictureItems, valuePictureItems.indexOf(value.getPictureItem()), PreviewAction.ONLY_PREVIEW,
                    100);
        }
    }
    public static class DeleteClickHandler implements android.view.View.OnClickListener{
        public TaskImageItem value;
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the item itself to its delete listener, so the listener can tell which
            // picture to remove.
            TaskImageItem value = this.value;
            if (arg0 == null) {
                throw new NullPointerException("view");
            }
            value.getDeleteListener().invoke(value);
        }
    }
    // dirty flag
    public long dirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.getDeletable() is false
        flag 3 (0x8L): item.getDeletable() is true
    flag mapping end*/
}
