/*
 * Binds an ImageItem to an answer thumbnail. The photo view loads the item's path, a tap on the
 * photo sends the item to its details callback, and a tap on the icon sends it to its delete
 * callback. Bit 1 (a new item or a whole-object change) and bit 2 (invalidateAll) both fall in
 * mask 3. Any pending change therefore reloads the image and rebinds both listeners together. The
 * two handler objects are created once and repointed at the current item on each pass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.homework.item.ImageItem;
import com.talmedor.comment.view.RectImageView;

import kotlin.jvm.internal.Intrinsics;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ImageAnswerBinding extends ItemBaseBinding {
    public long dirtyFlags;
    /**
     * Created on the first pass that sees a non-null item; later passes repoint it rather than
     * replace it.
     */
    public PrimaryClickHandler primaryHandler;
    public SecondaryClickHandler secondaryHandler;
    public final RelativeLayout container;
    public final RectImageView photoView;
    public final ImageView iconView;

    public ImageAnswerBinding(DataBindingComponent component, View view) {
        super(component, view, 1);
        this.dirtyFlags = -1L;
        // Three views are mapped: index 0 is the root layout, 1 the photo and 2 the icon.
        Object[] objs = ViewDataBinding.mapBindings(component, view, 3, null, null);
        this.container = (RelativeLayout) objs[0];
        this.container.setTag(null);
        this.photoView = (RectImageView) objs[1];
        this.photoView.setTag(null);
        this.iconView = (ImageView) objs[2];
        this.iconView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setItem(ImageItem item) {
        updateRegistration(0, item);
        // Stored in the inherited mViewModel field, which executeBindings reads back.
        this.mViewModel = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageItem itemVar = this.mViewModel;
        String path = null;
        PrimaryClickHandler clickListenerVar = null;
        SecondaryClickHandler clickListenerVar2 = null;
        // A null item leaves the path and both listeners null, and they are still written below.
        if (((dirtyFlags & 3) != 0) && itemVar != null) {
            path = itemVar.getPath();
            if (this.secondaryHandler == null) {
                clickListenerVar2 = new SecondaryClickHandler();
                this.secondaryHandler = clickListenerVar2;
            } else {
                clickListenerVar2 = this.secondaryHandler;
            }
            clickListenerVar2.value = itemVar;
            if (this.primaryHandler == null) {
                clickListenerVar = new PrimaryClickHandler();
                this.primaryHandler = clickListenerVar;
            } else {
                clickListenerVar = this.primaryHandler;
            }
            clickListenerVar.value = itemVar;
        }
        if ((dirtyFlags & 3) != 0) {
            ViewUtils.setDebouncedClickListener(this.photoView, clickListenerVar);
            // The image is loaded on every pass that hits mask 3, even if the path has not
            // changed.
            app.dialog.ViewUtils.loadImage(this.photoView, path);
            ViewUtils.setDebouncedClickListener(this.iconView, clickListenerVar2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int variableId, Object state, int fieldId) {
        switch (variableId) {
            case 0:
                return onItemChanged(fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (89 != variableId) {
            return false;
        }
        setItem((ImageItem) value);
        return true;
    }

    public final boolean onItemChanged(int fieldId) {
        // Only whole-object changes (field 0) mark the binding dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public static class PrimaryClickHandler implements View.OnClickListener {
        public ImageItem value;

        @Override
        public void onClick(View arg0) {
            ImageItem item = value;
            // A null view throws before the details callback runs.
            if (arg0 == null) {
                Intrinsics.checkNotNullParameter(arg0, "view");
                throw null;
            }
            // The item passes itself, so the callback receives the same object this binding shows.
            item.getDetails().invoke(item);
        }
    }

    public static class SecondaryClickHandler implements View.OnClickListener {
        public ImageItem value;

        @Override
        public void onClick(View arg0) {
            ImageItem item = value;
            // A null view throws before the delete callback runs.
            if (arg0 == null) {
                Intrinsics.checkNotNullParameter(arg0, "view");
                throw null;
            }
            item.getDelete().invoke(item);
        }
    }
}
