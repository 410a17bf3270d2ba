/*
 * Abstract binding for a section driven by the result view model. ResultPageBinding casts its head
 * include to this type and calls setViewModel on it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.homework.HomeworkResultViewModel;

public abstract class JobSectionItemBinding extends ViewDataBinding {

    public HomeworkResultViewModel mViewModel;

    public JobSectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(HomeworkResultViewModel viewModel);

}
