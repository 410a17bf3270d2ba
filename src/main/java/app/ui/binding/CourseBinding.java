/*
 * Abstract binding whose only shared state is the VideoItem in viewModel; subclasses supply the
 * views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupon.vm.VideoItem;

public abstract class CourseBinding extends ViewDataBinding {
    public VideoItem viewModel;

    public CourseBinding(Object bindingComponent, View root, int bindingIndex) {
        super(bindingComponent, root, bindingIndex);
    }
}
