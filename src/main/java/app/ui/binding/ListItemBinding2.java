/*
 * Carries a RemovableClassItem as mItem for a layout binding; being abstract, it leaves all view
 * updates to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.course.RemovableClassItem;

public abstract class ListItemBinding2 extends ViewDataBinding {
    public RemovableClassItem mItem;

    public ListItemBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
