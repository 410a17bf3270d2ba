/*
 * Abstract data-binding base holding an UkOrderCourseItem model field; it only forwards its
 * constructor arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.UkOrderCourseItem;

public abstract class DetailBinding extends ViewDataBinding {
    public UkOrderCourseItem model;

    public DetailBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
