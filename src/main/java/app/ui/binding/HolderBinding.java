/*
 * Abstract binding base that only carries a public ClassCourseItem field and forwards its
 * constructor arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.ClassCourseItem;

public abstract class HolderBinding extends ViewDataBinding {

    public ClassCourseItem viewModel;

    public HolderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
