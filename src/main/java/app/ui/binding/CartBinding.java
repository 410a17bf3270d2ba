/*
 * Binds a SelectableClassItem to a row whose only content is an included layout, and the nested
 * ImageRowBinding does the drawing. setItem, setVariable and onFieldChange record what changed as
 * bits in mDirtyFlags and ask for a rebind. executeBindings later reads and clears those bits
 * under the lock, forwards the item when bit 1 or 2 is set, and then runs the nested binding's own
 * pending work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.talmedor.app.student.R;
import com.talmedor.comment.view.RectContainer;

import app.course.SelectableClassItem;
import com.talmedor.app.student.BR;

public class CartBinding extends ItemSummaryBinding {
    /**
     * Describes the single include: root slot 0 holds the included layout, which mapBindings
     * places in slot 1 of the two-slot bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    // views
    public final ImageRowBinding mcontainerBinding;
    public final RectContainer mbindingItem;

    static {
        sIncludes.setIncludes(0, new String[]{"item_course_4_cart_4_new_user"}, new int[]{1},
                new int[]{R.layout.item_course_4_cart_4_new_user});
        sViewsWithIds = null;
    }

    public CartBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, CartBinding.sViewsWithIds));
    }

    private CartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // The included layout's binding is registered as contained, so its rebind requests are
        // routed through this binding.
        mcontainerBinding = (ImageRowBinding) bindings[1];
        setContainedBinding(mcontainerBinding);
        mbindingItem = (RectContainer) bindings[0];
        mbindingItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(SelectableClassItem item) {
        updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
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
        SelectableClassItem item = this.item;

        // Bit 1 comes from setItem or from a whole-object change of the item, and bit 2 comes from
        // invalidateAll. Either one means the nested binding must receive the current item, which
        // may be null.
        if ((dirtyFlags & 3L) != 0L) {
            mcontainerBinding.setData(item);
        }
        // Runs every time, so the nested binding's own dirty state is flushed even when nothing
        // changed here.
        ViewDataBinding.executeBindingsOn(mcontainerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mcontainerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending bit 1. Bit 2 alone still forces the
            // item to be forwarded on the next pass.
            mDirtyFlags = 2L;
        }
        mcontainerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem(fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mcontainerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        if (BR.item == variableId) {
            setItem((SelectableClassItem) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final boolean onChangeItem(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
}
