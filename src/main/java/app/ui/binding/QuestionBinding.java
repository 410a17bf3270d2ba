/*
 * Abstract data-binding base holding a GradeSurveyViewModel in mQuestionnaire; concrete layouts
 * such as QuestionSubmitBinding implement setQuestionnaire to observe and bind it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.Nullable;

public abstract class QuestionBinding extends androidx.databinding.ViewDataBinding {
    public app.coupon.choose.GradeSurveyViewModel mQuestionnaire;
    public QuestionBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setQuestionnaire(@Nullable app.coupon.choose.GradeSurveyViewModel questionnaire);
}
