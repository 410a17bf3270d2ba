/*
 * Binds activity_user_protocol, whose only bound part is the included title bar. The
 * ToolbarViewModel given to setViewModel is stored here and passed to commonTitle on the next
 * pass, and the child's bindings are run from within this one. This binding observes nothing
 * itself; the title bar registers the model and handles its property changes. Invalidation,
 * pending checks and the lifecycle owner are forwarded to the child so that both stay in step.
 */
package app.share.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.dialog.ToolbarViewModel;

import com.talmedor.app.student.BR;
import com.talmedor.app.student.R;

/**
 * activity_user_protocol: the common_title bar over the text of the user agreement, which the
 * layout holds. Dirty bits: 0x1 view model, 0x2 full rebind.
 */
public class UserProtocolBinding extends ViewDataBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds = null;

    static {
        // The root (slot 0) includes common_title in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // IncludedLayouts(2) sizes the slot array. Index 0 of setIncludes is the root that holds
        // the include, and slot 1 receives the CommonTitleBinding.
        sIncludes.setIncludes(0, new String[] {"common_title"}, new int[] {1}, new int[] {R.layout.common_title});
    }

    // views
    public final LinearLayout mboundView0;
    public final CommonTitleBinding commonTitle;
    // variables
    public ToolbarViewModel mViewModel;
    // dirty flag
    public long mDirtyFlags = -1;

    public UserProtocolBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private UserProtocolBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One slot is reserved, though setViewModel registers nothing in it.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.commonTitle = (CommonTitleBinding) bindings[1];
        setContainedBinding(this.commonTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so the first pass rewrites the whole bar.
        commonTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return commonTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.model == variableId) {
            setViewModel((ToolbarViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(ToolbarViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonTitle.setLifecycleOwner(lifecycleOwner);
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
        // 0x1 (new model) or 0x2 (full rebind) hands the stored model, possibly null, to the bar.
        // With null, the bar clears its texts and hides its optional views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.commonTitle.setViewModel(mViewModel);
        }
        // Flushes the bar's own dirty bits at once, including the ones setViewModel just set.
        ViewDataBinding.executeBindingsOn(commonTitle);
    }
}
