/*
 * Binds a UkOrderCourseItem to a row of two texts: the first shows the item's class name and the
 * second its price text. The item is observed only for all-properties notifications, which set bit
 * 0x1, and a full invalidation sets 0x2. Either bit rewrites both texts, and a null item clears
 * them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.course.UkOrderCourseItem;
import com.talmedor.app.student.BR;

public class ItemPairTextBinding extends DetailBinding {

    /**
     * All bits start set until the constructor's invalidateAll sets the value to 0x2.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final TextView firstText;
    public final TextView secondText;

    public ItemPairTextBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstText = (TextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[2];
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted; other ids return false.
        if (BR.item == variableId) {
            setViewModel((UkOrderCourseItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(UkOrderCourseItem ViewModel) {
        updateRegistration(0, ViewModel);
        this.model = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    /**
     * Specific property ids are ignored, so only an all-properties notification from the item
     * marks the row dirty.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UkOrderCourseItem viewModel = model;
        long changed = dirtyFlags & 0x3L;
        String viewModelTitle = null;
        String viewModelPriceText;

        // With a null item, both values stay null, so both text views are cleared when the bind
        // runs.
        if (changed != 0L && viewModel != null) {
            viewModelTitle = viewModel.getClassName();
            viewModelPriceText = viewModel.getPriceText();
        } else {
            viewModelPriceText = null;
        }
        // For example, the constructor's flag of 0x2 with no item set rewrites both texts as null.
        if (changed != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, viewModelPriceText);
        }
    }
}
