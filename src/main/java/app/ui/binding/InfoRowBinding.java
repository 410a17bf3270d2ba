/*
 * Binds a ClassDetailItem to a row of six text views. setViewModel or invalidateAll set a bit in
 * mDirtyFlags. When either bit is set, executeBindings reads all six model values again and then
 * writes five texts and the badge visibility. Among model property callbacks, only a change to all
 * properties triggers a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupon.vm.ClassDetailItem;
import com.talmedor.app.student.BR;

public class InfoRowBinding extends ProgressBinding  {

    /**
     * Bits: 0x1 means the model was replaced or all of its properties changed, and 0x2 means full
     * invalidation. Mask 0x3 covers both, so any pass that runs refreshes every view.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public InfoRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable local field: the model at slot 0.
        super(bindingComponent, root, 1);
        // Seven views by binding index, with no includes and no id-only views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.valueText = (TextView) bindings[2];
        this.valueText.setTag(null);
        this.hintText = (TextView) bindings[3];
        this.hintText.setTag(null);
        this.footerText = (TextView) bindings[4];
        this.footerText.setTag(null);
        this.badgeText = (TextView) bindings[5];
        this.badgeText.setTag(null);
        this.statusText = (TextView) bindings[6];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable ClassDetailItem viewModel) {
        // Registers the model at slot 0 so that change notifications reach onFieldChange. It then
        // sets bit 0x1, notifies observers of this binding's item property and schedules a rebind.
        updateRegistration(0, viewModel);
        this.model = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int viewModelSelectFlagVisibility = 0;
        java.lang.Integer viewModelSelectFlag = null;
        java.lang.String viewModelMainClassCode = null;
        java.lang.String viewModelMainClassName = null;
        java.lang.String viewModelClassPeriod = null;
        java.lang.String viewModelPrice = null;
        java.lang.String viewModelClassAddress = null;
        ClassDetailItem viewModel = this.model;

        if ((localDirtyFlags & 0x3L) != 0) {


                // With a null model every value stays null. safeUnbox turns a null selectFlag into
                // 0, so the badge is then shown.
                if (viewModel != null) {
                    // read viewModel.classPeriod
                    viewModelClassPeriod = viewModel.getClassPeriod();
                    // read viewModel.mainClassCode
                    viewModelMainClassCode = viewModel.getMainClassCode();
                    // read viewModel.classAddress
                    viewModelClassAddress = viewModel.getClassAddress();
                    // read viewModel.mainClassName
                    viewModelMainClassName = viewModel.getMainClassName();
                    // read viewModel.selectFlag
                    viewModelSelectFlag = viewModel.getSelectFlag();
                    // read viewModel.price
                    viewModelPrice = viewModel.getPrice();
                }


                // read safeUnbox(viewModel.selectFlag) == 0
                boolean viewModelSelectFlagZero = ViewDataBinding.safeUnbox(viewModelSelectFlag) == 0;
            if((localDirtyFlags & 0x3L) != 0) {
                if(viewModelSelectFlagZero) {
                        localDirtyFlags |= 0x8L;
                }
                else {
                        localDirtyFlags |= 0x4L;
                }
            }


                // read safeUnbox(viewModel.selectFlag) == 0 ? View.VISIBLE : View.GONE
                viewModelSelectFlagVisibility = viewModelSelectFlagZero ? View.VISIBLE : View.GONE;
        }
        if ((localDirtyFlags & 0x3L) != 0) {

                // The badge shows when selectFlag is 0 or null and is GONE for any other value,
                // such as 1.
                this.badgeText.setVisibility(viewModelSelectFlagVisibility);
                // The texts go as follows: footer gets classAddress, hint gets classPeriod, status
                // gets price, title gets mainClassName and value gets mainClassCode.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelClassAddress);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelClassPeriod);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelPrice);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelMainClassName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelMainClassCode);
        }
    }
    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final TextView valueText;
    public final TextView hintText;
    public final TextView footerText;
    public final TextView badgeText;
    public final TextView statusText;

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
            // 0x2 falls within mask 0x3, so the next pass rewrites every view.
            mDirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    /**
     * Only BR._all is handled. A notification for a single property returns false, so the row
     * keeps its old values until setViewModel runs or all properties change.
     */
    public final boolean onChangeViewModel(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setViewModel((ClassDetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
