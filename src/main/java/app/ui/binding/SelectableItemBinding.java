/*
 * Abstract base of ActivityListBinding: it holds the MyActivitiesViewModel read by that class's
 * executeBindings and checkListener, and declares the setViewModel it implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.clock.tasks.MyActivitiesViewModel;

public abstract class SelectableItemBinding extends ViewDataBinding {
    public MyActivitiesViewModel viewModel;

    public SelectableItemBinding(Object bindingComponent, View root, int bindingIndex) {
        super(bindingComponent, root, bindingIndex);
    }

    public abstract void setViewModel(MyActivitiesViewModel viewModel);
}
