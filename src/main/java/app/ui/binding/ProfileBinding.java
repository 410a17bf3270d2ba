/*
 * Abstract binding whose only shared state is the CourseBean in viewModel; subclasses supply the
 * views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.CourseBean;

public abstract class ProfileBinding extends ViewDataBinding {
    public CourseBean viewModel;

    public ProfileBinding(Object bindingComponent, View root, int bindingIndex) {
        super(bindingComponent, root, bindingIndex);
    }
}
