/*
 * Abstract data-binding base holding a SelectableClassItem model field; it only forwards its
 * constructor arguments to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.SelectableClassItem;

public abstract class ListBinding extends ViewDataBinding {
    public SelectableClassItem model;

    public ListBinding(final Object bindingComponent, final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
