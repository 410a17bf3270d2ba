/*
 * Shows the image at the current position of a PicturePreviewAdapter's URL list, and opens the
 * preview when the container is tapped. Bit 1 (a new item or a whole-object change) and bit 2
 * (invalidateAll) both fall in mask 3, so any pending change reloads the image and resets the
 * listener.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.preview.PicturePreviewAdapter;
import com.talmedor.comment.view.RectContainer;
import com.talmedor.comment.view.RectImageView;

import java.util.List;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class ImageListBinding extends ItemBaseBinding2 {
    public ImageClickHandler clickHandler;
    public long dirtyFlags;
    public final RectContainer container;
    public final RectImageView imageView;

    public ImageListBinding(DataBindingComponent component, View view) {
        super(component, view, 1);
        this.dirtyFlags = -1L;
        // Two views are mapped: index 0 is the container and 1 the image.
        Object[] objs = mapBindings(component, view, 2, null, null);
        this.container = (RectContainer) objs[0];
        this.container.setTag(null);
        this.imageView = (RectImageView) objs[1];
        this.imageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setItem(PicturePreviewAdapter item) {
        updateRegistration(0, item);
        this.item = item;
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
        PicturePreviewAdapter itemVar = this.item;
        ImageClickHandler clickListenerVar = null;
        List<String> listVar = null;
        int position = 0;
        String url = null;
        if (((dirtyFlags & 3) != 0) && itemVar != null) {
            if (this.clickHandler == null) {
                // Made once, then repointed at the current adapter on each pass.
                this.clickHandler = new ImageClickHandler();
            }
            this.clickHandler.value = itemVar;
            clickListenerVar = this.clickHandler;
            position = itemVar.getPosition();
            listVar = itemVar.getUrls();
        }
        if ((dirtyFlags & 3) != 0) {
            if (listVar != null) {
                // getFromList returns null for an out-of-range position; three URLs with position
                // 5 give a null URL instead of throwing.
                url = getFromList(listVar, position);
            } else {
                url = null;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            ViewUtils.setDebouncedClickListener(this.container, clickListenerVar);
            app.dialog.ViewUtils.loadImage(this.imageView, url);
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
        setItem((PicturePreviewAdapter) value);
        return true;
    }

    public final boolean onItemChanged(int fieldId) {
        // Only field 0 marks the binding dirty; any other field id is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public static class ImageClickHandler implements View.OnClickListener {
        public PicturePreviewAdapter value;

        @Override
        public void onClick(View arg0) {
            // Delegates to the adapter bound in the last pass. The handler is attached only after
            // a non-null item has been seen.
            value.openPreview();
        }
    }
}
