/*
 * Holds a result view model for a section layout. ResultPageBinding uses this type for its
 * homework include and passes the model down through setViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.homework.HomeworkResultViewModel;

public abstract class JobSectionItemBaseBinding extends ViewDataBinding {

    public HomeworkResultViewModel mViewModel;

    public JobSectionItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(HomeworkResultViewModel viewModel);

}
