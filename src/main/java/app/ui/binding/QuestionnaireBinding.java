/*
 * Abstract base with no view fields that holds a SelectQuestionnaire model; subclasses implement
 * setQuestionnaire to supply it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talmedor.vm.me.SelectQuestionnaire;

public abstract class QuestionnaireBinding extends ViewDataBinding {
    public SelectQuestionnaire questionnaire;

    public QuestionnaireBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setQuestionnaire(SelectQuestionnaire questionnaire);
}
