package app.share.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.preview.PicturePreviewAdapter;
import com.talmedor.app.student.R;
import com.talmedor.comment.view.RectImageView;

/**
 * item_image: an image (id iv) in a frame. As a banner page it has no variable (the pager loads the
 * image itself); as a picture row (variable 89, a PicturePreviewAdapter) it shows the picture at the
 * item's position and opens the preview when tapped.
 */
public class ItemImageBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // iv is found by its id, into slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv, 1);
    }

    // views
    public final FrameLayout mboundView0;
    public final RectImageView iv;
    // variables
    public PicturePreviewAdapter mItem;
    // dirty flag
    public long mDirtyFlags = -1;

    public ItemImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.iv = (RectImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setItem(PicturePreviewAdapter item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 89) {
            return false;
        }
        setItem((PicturePreviewAdapter) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final PicturePreviewAdapter item = mItem;
        if (dirtyFlags != 0 && item != null) {
            app.dialog.ViewUtils.loadImage(iv, getFromList(item.getUrls(), item.getPosition()));
            app.common.ViewUtils.setDebouncedClickListener(mboundView0, v -> item.openPreview());
        }
    }
}
