/*
 * Binds a ProvinceLoader to a single RecyclerView by handing it the loader's province list. Bit
 * 0x1 marks a new or wholly changed loader and 0x2 a full invalidation; either one makes
 * executeBindings read the list again and pass it to the view.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import app.coupon.choose.ProvinceLoader;

import java.util.ArrayList;
import app.dialog.ViewUtils;
import com.talmedor.app.student.BR;

public class RecyclerViewBinding extends StateBinding {

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public RecyclerViewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // One slot: the single view mapped at index 0 is the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private RecyclerViewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the next pass rebinds the list.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The loader arrives under BR.mode; any other id returns false.
        if (BR.mode == variableId) {
            setState((ProvinceLoader) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(ProvinceLoader State) {
        // Observes the new loader in slot 0, so whole-object notifications reach onChangeState.
        updateRegistration(0, State);
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState(fieldId);
        }
        return false;
    }
    public final boolean onChangeState(int fieldId) {
        // Only whole-object notifications trigger a rebind; other property ids return false and do
        // not refresh the list.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under one lock, so a change arriving mid-pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList stateProvinces = null;
        ProvinceLoader state = null;

        state = this.state;

        // A null loader leaves the list null, and that null is passed to setItems.
        if ((dirtyFlags & 0x3L) != 0) {
                if (state != null) {
                    stateProvinces = state.getProvinces();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtils.setItems(this.recyclerView, stateProvinces);
        }
    }
    // dirty flag
    public  long mDirtyFlags = -1;
}
