/*
 * Shows or hides a list screen's empty tip from three plain variables, each set through its setter
 * or through setVariable. A setter stores the value, marks its bit and schedules a rebind.
 * executeBindings then writes only the views whose bit, or the full-rebind bit, is set. Nothing is
 * observed, so the views change only through these setters.
 */
package app.share.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmedor.app.student.BR;

/**
 * The empty-list tip (layout_empty_tip) that list screens include: an icon and a line of text,
 * shown only while empty is true. Dirty bits: 0x1 empty, 0x2 icon, 0x4 text, 0x8 full rebind.
 */
public class EmptyTipBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // views
    public final LinearLayout tipLayout;
    public final ImageView iconImage;
    public final TextView tipText;
    // variables
    public Boolean mEmpty;
    public Drawable mIcon;
    public String mText;
    // dirty flag
    public long mDirtyFlags = -1;

    public EmptyTipBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EmptyTipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.tipLayout = (LinearLayout) bindings[0];
        this.tipLayout.setTag(null);
        this.iconImage = (ImageView) bindings[1];
        this.iconImage.setTag(null);
        this.tipText = (TextView) bindings[2];
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The first pass, started from the constructor, runs with 0x8 and writes all three
            // views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The BR ids empty, drawable and tip feed setEmpty, setIcon and setText; any other id
        // returns false.
        if (BR.empty == variableId) {
            setEmpty((Boolean) variable);
        } else if (BR.drawable == variableId) {
            setIcon((Drawable) variable);
        } else if (BR.tip == variableId) {
            setText((String) variable);
        } else {
            return false;
        }
        return true;
    }

    /** True shows the tip, false (or null) hides it. */
    public void setEmpty(Boolean empty) {
        this.mEmpty = empty;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.empty);
        super.requestRebind();
    }

    public void setIcon(Drawable icon) {
        this.mIcon = icon;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.drawable);
        super.requestRebind();
    }

    public void setText(String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tip);
        super.requestRebind();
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
            // The bits are read and cleared under the lock, so a setter called during this pass
            // schedules a pass of its own.
            mDirtyFlags = 0;
        }
        // Each mask is one bit plus 0x8. For example, setText alone leaves 0x4, which hits only
        // 0xc, so the text is written while the visibility and the icon stay as they were.
        if ((dirtyFlags & 0x9L) != 0) {
            this.tipLayout.setVisibility(safeUnbox(mEmpty) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null icon clears the image.
            this.iconImage.setImageDrawable(mIcon);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.tipText, mText);
        }
    }
}
