/*
 * Binds a screen layout that includes a shared title bar and one clickable text view to a
 * ToolbarViewModel held in the inherited info field. setInfo stores the model, registers it for
 * change callbacks and marks the binding dirty. A later executeBindings pass pushes that model
 * into the included title binding and wires the text view's click to the model's onMessageClick.
 * All view updates are driven by bits in mDirtyFlags, which setters and field-change callbacks set
 * and executeBindings reads and clears under the same lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.share.databinding.CommonTitleBinding;
import app.dialog.ToolbarViewModel;
import app.common.ViewUtils;
import com.talmedor.app.student.BR;

public class BindCouponBinding extends TitleBinding {

    /**
     * Tells mapBindings that slot 2 of the root's binding array is filled by an included
     * common_title layout rather than a plain view.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the btnBind view id to slot 3, so mapBindings finds that view by id even though it
     * carries no binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout mainLayout;
    public final CommonTitleBinding commonTitle;
    public final TextView bindTextView;
    /**
     * Created lazily on the first rebind that has a model, then reused; each rebind only swaps its
     * value, so the text view keeps one listener instance.
     */
    public BindClickListener mBindListener;
    /**
     * Starting at -1 sets every bit, so a rebind requested before invalidateAll still refreshes
     * everything; invalidateAll then narrows it to bit 2.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        ViewDataBinding.IncludedLayouts includes = sIncludes;
        includes.setIncludes(0, new String[]{"common_title"}, new int[]{2}, new int[]{com.talmedor.app.student.R.layout.common_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talmedor.app.student.R.id.btnBind, 3);
    }

    public BindCouponBinding(DataBindingComponent dataBindingComponent, View view) {
        // Asks for 4 slots: root layout 0, bound text view 1, included title 2 and btnBind 3.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private BindCouponBinding(DataBindingComponent dataBindingComponent, View view, Object[] mapBindings) {
        // The super call receives the btnBind view from slot 3 and one observable local field, the
        // model registered as field 0.
        super(dataBindingComponent, view, 1, (TextView) mapBindings[3]);
        this.commonTitle = (CommonTitleBinding) mapBindings[2];
        // Registers the included title binding as a child, so its pending work counts towards this
        // binding and it is rebound along with it.
        setContainedBinding(this.commonTitle);
        this.mainLayout = (LinearLayout) mapBindings[0];
        // Clearing the binding tags marks these views as consumed by this binding.
        this.mainLayout.setTag(null);
        this.bindTextView = (TextView) mapBindings[1];
        this.bindTextView.setTag(null);
        setRootTag(view);
        // Forces a first full bind, so the click listener and title model are applied even if
        // setInfo is never called.
        invalidateAll();
    }

    /**
     * Only field id 0 is handled and marks bit 1; any other id is reported as unhandled, so that
     * property change causes no rebind.
     */
    public final boolean updateDirtyFlag(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the flags together under the lock means a change that arrives
            // during the bind sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BindClickListener bindClickListener = null;
        ToolbarViewModel bindViewModel = this.info;
        // Bit 1 (model set or changed) or bit 2 (full invalidate) both need the listener
        // refreshed; with a null model it stays null and the click handler is cleared.
        if ((dirtyFlags & 3) != 0 && bindViewModel != null) {
            BindClickListener bindClickListener2 = this.mBindListener;
            if (bindClickListener2 == null) {
                bindClickListener2 = new BindClickListener();
                this.mBindListener = bindClickListener2;
            }
            bindClickListener2.value = bindViewModel;
            bindClickListener = bindClickListener2;
        }
        if ((dirtyFlags & 3) != 0) {
            this.commonTitle.setViewModel(bindViewModel);
            ViewUtils.setDebouncedClickListener(this.bindTextView, bindClickListener);
        }
        // Runs the title binding's own pending updates after it has received the new model.
        ViewDataBinding.executeBindingsOn(this.commonTitle);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Still reports pending work when this binding is clean but the included title is not.
        return this.commonTitle.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops stale bits; bit 2 alone is enough, because
            // executeBindings tests bits 1 and 2 together.
            this.mDirtyFlags = 2;
        }
        this.commonTitle.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return updateDirtyFlag(fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.commonTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.ui.binding.TitleBinding
    public void setInfo(ToolbarViewModel bindViewModel) {
        updateRegistration(0, bindViewModel);
        this.info = bindViewModel;
        synchronized (this) {
            // Bit 1 makes the next executeBindings re-run the model-dependent part.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 237; any other id returns false so the caller can try other
        // bindings.
        if (237 != variableId) {
            return false;
        }
        setInfo((ToolbarViewModel) variable);
        return true;
    }

    public static class BindClickListener implements View.OnClickListener {
        public ToolbarViewModel value;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            // value is only assigned when a non-null model was bound, and a null model detaches
            // this listener from the view first.
            this.value.onMessageClick(view);
        }
    }
}
