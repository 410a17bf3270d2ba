/*
 * Abstract data binding base that keeps the homework QuestionViewModel in mViewModel and declares
 * setHomeworkViewModel for subclasses to implement.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.homework.QuestionViewModel;

public abstract class HomeworkBaseBinding extends ViewDataBinding {

    // variables
    public QuestionViewModel mViewModel;

    public HomeworkBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super (_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHomeworkViewModel(QuestionViewModel viewModel);
}
