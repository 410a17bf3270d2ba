/*
 * Declares the result view-model slot for result-screen section bindings. Subclasses keep the
 * model in mViewModel and implement setViewModel to schedule a rebind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.homework.HomeworkResultViewModel;

public abstract class JobSectionBinding extends ViewDataBinding {

    public HomeworkResultViewModel mViewModel;

    public JobSectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(HomeworkResultViewModel viewModel);

}
