/*
 * Binds a SelectableItem to a single clickable TextView that shows the item's value text and
 * changes colour with its checked state. Bits are 0x1 for a new item or all properties, 0x2 for
 * select and 0x4 for a full invalidation. A select notification only recolours the text. A new
 * item or a full invalidation also resets the text and the click listener, which forwards clicks
 * to the item's own onClick.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.talmedor.app.student.R;

import app.coupon.vm.SelectableItem;
import com.talmedor.app.student.BR;

public class ItemTextColorBinding extends HeaderBinding {

    public ItemTextColorBinding.ItemClickListener mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * All bits start set until the constructor's invalidateAll sets the value to 0x4.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView0;

    public ItemTextColorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.mboundView0 = (TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        if (BR.item == variableId) {
            setViewModel((SelectableItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SelectableItem ViewModel) {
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

    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        if (fieldId == BR.select) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        SelectableItem viewModel = model;
        long changed = dirtyFlags & 0x7L;
        int textColor = 0;
        ItemTextColorBinding.ItemClickListener itemClickListener = null;
        String viewModelValueText;

        if (changed != 0L) {
            // Mask 0x5 excludes the select bit, so a select change leaves the listener and text
            // alone. A null item leaves both null, which clears them.
            if ((dirtyFlags & 0x5L) != 0L && viewModel != null) {
                itemClickListener = mViewModelOnClickAndroidViewViewOnClickListener;
                if (itemClickListener == null) {
                    itemClickListener = new ItemTextColorBinding.ItemClickListener();
                    mViewModelOnClickAndroidViewViewOnClickListener = itemClickListener;
                }
                itemClickListener.value = viewModel;
                viewModelValueText = viewModel.getValueText();
            } else {
                viewModelValueText = null;
            }
            boolean viewModelChecked = false;
            // The checked state is read whenever any dirty bit is set, and a null item counts as
            // unchecked.
            if (viewModel != null) {
                viewModelChecked = viewModel.getChecked();
            }
            if (changed != 0L) {
                dirtyFlags |= viewModelChecked ? 0x10L : 0x8L;
            }
            // For example, a checked item gets the them colour and an unchecked or null item gets
            // the text_content colour.
            textColor = getColorFromResource(mboundView0, viewModelChecked ? R.color.them : R.color.text_content);
        } else {
            viewModelValueText = null;
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            app.common.ViewUtils.setDebouncedClickListener(this.mboundView0, itemClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, viewModelValueText);
        }
        // The colour is reapplied for every dirty bit, including a select change on its own.
        if ((dirtyFlags & 0x7L) != 0L) {
            this.mboundView0.setTextColor(textColor);
        }
    }

    // Listener Stub Implementations
    public static class ItemClickListener implements View.OnClickListener {
        public SelectableItem value;

        @Override
        public void onClick(View arg0) {
            // value is set during binding only when an item exists; otherwise the view receives a
            // null listener and this method is not reached.
            this.value.onClick(arg0);
        }
    }
}
