/*
 * Abstract data-binding base holding a HomeworkCardViewModel question; QuestionDetailBinding
 * implements setQuestion and builds the whole question screen from it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.homework.HomeworkCardViewModel;

public abstract class BaseQuestionBinding extends ViewDataBinding {
    public BaseQuestionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setQuestion(HomeworkCardViewModel question);
    public HomeworkCardViewModel question;
}
