/*
 * Abstract binding base holding only a public ClassDetailChildItem field; its constructor passes
 * every argument straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.ClassDetailChildItem;

public abstract class ItemBinding extends ViewDataBinding {

    public ClassDetailChildItem viewModel;

    public ItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
