/*
 * Carries a VipSubjectItem as mDialogState for a layout binding; being abstract, it leaves view
 * updates to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.VipSubjectItem;

public abstract class DialogBinding extends ViewDataBinding {
    public VipSubjectItem mDialogState;

    public DialogBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
