/*
 * Binds one header row to an AllFilesHeader. setData stores it and sets bit 0, and executeBindings
 * copies the title and hides the divider line when the header reports isAllFiles. It has no
 * included layouts, so pending work and invalidation concern only its own flags, always read and
 * written under the binding's lock after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.course.detail.AllFilesHeader;
import com.talmedor.app.student.BR;

public class TipItemBinding extends SimpleBinding {

    // views
    public final LinearLayout rootLayout;
    public final View lineView;
    public final TextView titleView;

    public TipItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots (root layout, divider line and title), with no includes and no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private TipItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lineView = (View) bindings[1];
        this.lineView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Registers the header at observed slot 0 so onFieldChange receives its changes, then sets bit
     * 0 and requests a rebind. A null header clears the title and shows the line.
     */
    public void setData(AllFilesHeader data) {
        updateRegistration(0, data);
        this.model = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String title = null;
        AllFilesHeader data = this.model;
        long dataDirty = dirtyFlags & 0x3L;
        // The line is visible by default and goes GONE only when isAllFiles is true; a null
        // header, for example, leaves it visible.
        int lineVisibility = View.VISIBLE;
        if (dataDirty != 0L) {
            boolean isAllFiles;
            if (data != null) {
                title = data.getTitle();
                isAllFiles = data.isAllFiles();
            } else {
                isAllFiles = false;
            }
            if (dataDirty != 0L) {
                dirtyFlags |= isAllFiles ? 0x8L : 0x4L;
            }
            if (isAllFiles) {
                lineVisibility = View.GONE;
            }
        }
        // View writes run only when bit 0 or 1 is set.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.lineView.setVisibility(lineVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with bit 1, a full rebind that also covers any pending data
            // change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeData(fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only BR.item is accepted; any other id returns false.
        if (BR.item == variableId) {
            setData((AllFilesHeader) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeData(int fieldId) {
        // field id 0 means the whole data object changed
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    // dirty flag: bit 0 (0x1L) data changed, bit 1 (0x2L) full rebind
    public long mDirtyFlags = -1L;
}
