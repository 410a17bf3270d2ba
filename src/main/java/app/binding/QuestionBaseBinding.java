/*
 * Abstract binding base that holds a question view model in the public question field and leaves
 * binding it through setQuestion to each subclass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.homework.QuestionViewModel;

public abstract class QuestionBaseBinding extends ViewDataBinding  {

    public QuestionViewModel question;

    public QuestionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setQuestion(QuestionViewModel question);

}
