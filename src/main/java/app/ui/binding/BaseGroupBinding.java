/*
 * Abstract data-binding base whose only state is a StudentCutModel view model field. Construction
 * is passed straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.StudentCutModel;

public abstract class BaseGroupBinding extends ViewDataBinding {

    public StudentCutModel mViewModel;

    public BaseGroupBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
