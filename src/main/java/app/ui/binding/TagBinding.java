/*
 * Binds one ProductTagItem to a LinearLayout that holds a RectTextView tag and a product-name
 * TextView. The tag gets the item's background, quarter initial and text colour, and the name view
 * gets the product name. setTag and observer callbacks set bit 1 of mDirtyFlags, and invalidateAll
 * sets bit 2. Each then requests a rebind, and executeBindings consumes the bits and writes the
 * views. All reads and writes of the bits hold the binding's own monitor.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmedor.comment.view.RectTextView;

import app.coupon.vm.ProductTagItem;
import com.talmedor.app.student.BR;

public class TagBinding extends OrderBinding {

    // dirty flag
    public long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final RectTextView tagText;
    public final TextView productNameText;

    public TagBinding(
            DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The array holds 3 views in the slot order read below, and each cast fixes the view type
        // the layout must have in that slot.
        final Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);
        this.container = (LinearLayout) mapBindings[0];
        this.container.setTag(null);
        this.tagText = (RectTextView) mapBindings[1];
        this.tagText.setTag(null);
        this.productNameText = (TextView) mapBindings[2];
        this.productNameText.setTag(null);
        setRootTag(root);
        // Runs last, so the first scheduled bind sees every view field assigned.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // variable id of the bound item
            case 89:
                // Ids other than 89 return false; a value that is not a ProductTagItem makes the
                // cast throw ClassCastException.
                setTag((ProductTagItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setTag(ProductTagItem beans) {
        // Observed slot 0 is the single slot the constructor reserved; it routes the item's change
        // notifications to onChangeTag.
        updateRegistration(0, beans);
        this.viewModel = beans;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeTag(fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeTag(int fieldId) {
        // Only a whole-object change marks bit 1; a change reported for a single property returns
        // false and requests no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the bits under one lock means a change that arrives during the
            // writes below schedules a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int beansTextColor = 0;
        Drawable beansBackground = null;
        String beansProductName = null;
        ProductTagItem beans = this.viewModel;
        String beansQuarterInitial = null;
        if ((dirtyFlags & 3) != 0) {

                // With a null item every value keeps its default: no background, null texts and
                // text colour 0.
                if (beans != null) {
                    // read beans.textColor
                    beansTextColor = beans.getTextColor();
                    // read beans.background
                    beansBackground = beans.getBackground();
                    // read beans.productName
                    beansProductName = beans.getProductName();
                    // read beans.quarterInitial
                    beansQuarterInitial = beans.getQuarterInitial();
                }
        }
        // Bit 1 from setTag or bit 2 from invalidateAll passes this test; the tag's background,
        // text and colour are written together, so they always come from the same item.
        if ((dirtyFlags & 3) != 0) {
            this.tagText.setBackground(beansBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, beansQuarterInitial);
            this.tagText.setTextColor(beansTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productNameText, beansProductName);
        }
    }
}
