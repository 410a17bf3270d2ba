/*
 * Binds a grade-survey screen to one GradeSurveyViewModel: an included title bar, an end-time
 * label, a grade label that opens a picker, a list of score rows and a submit button.
 * setQuestionnaire and property notifications from the model set bits in mDirtyFlags, and
 * executeBindings later snapshots and clears them, refreshing only views whose mask overlaps.
 * Submitting validates every scored row, then posts the grade and a JSON subject list through
 * HttpCacheRequest, with SubmitGradeAction handling the reply.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import kotlin.text.StringsKt;
import app.dialog.binding2.BindingDialogFragment;
import app.data.json.JsonUtil;
import app.comment.net.HttpCacheRequest;
import app.comment.net.ResultStyle;
import app.util.LogUploader;
import app.coupon.vm.ScoreItem;
import app.coupon.choose.GradeSurveyViewModel;
import app.coupon.choose.SubmitGradeAction;
import com.talmedor.app.student.R;
import com.talmedor.bean.QueGrade;
import com.talmedor.bean.QueSubject;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.coupon.choose.ScoreTip;

import java.util.ArrayList;
import java.util.HashMap;
import app.util.AppUtils;
import app.common.ViewUtils;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.app.student.BR;

public class QuestionSubmitBinding extends QuestionBinding  {

    /**
     * One include at the root (index 0): the common_title layout, bound into slot 5 of the six
     * mapped slots.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"common_title"},
            new int[] {5},
            new int[] {R.layout.common_title});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView3;
    @NonNull
    public final android.widget.Button mboundView4;
    /**
     * Nested binding for the title bar; invalidation, pending checks, lifecycle owner and
     * execution are all forwarded to it from this class.
     */
    @NonNull
    public final app.share.databinding.CommonTitleBinding mboundView5;
    // variables
    @Nullable
    public SubmitScoreClickListener mSubmitListener;
    /**
     * This and mSubmitListener stay null until the first rebind with a non-null model, then are
     * reused; only their value field is replaced.
     */
    @Nullable
    public GradeClickListener mGradeListener;

    // state: 0x1 questionnaire, 0x2 title, 0x4 grade, 0x8 score items, 0x10 everything invalidated
    public long mDirtyFlags = -1L;
    /**
     * Passes 1 as the local field count because only the questionnaire (local field 0) is
     * observed. invalidateAll replaces the -1 start value with 0x10 so the first pass binds every
     * view.
     */
    public QuestionSubmitBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (app.share.databinding.CommonTitleBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Pending work exists if any bit is set here or the title include still has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Every mask in executeBindings contains 0x10, so this one bit refreshes all views; the title
     * include is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        mboundView5.invalidateAll();
        requestRebind();
    }

    /**
     * Local field 0 is the questionnaire registered in setQuestionnaire; any other id returns
     * false, which means no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                app.coupon.choose.GradeSurveyViewModel changedQuestionnaire = (app.coupon.choose.GradeSurveyViewModel) object;
                return onChangeQuestionnaire(fieldId);
        }
        return false;
    }
    /**
     * Maps a notification to one bit: _all to 0x1, expire to the end-time bit 0x2, grade to 0x4,
     * items to 0x8. Any other property id returns false and never reaches the views.
     */
    public final boolean onChangeQuestionnaire(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        else if (fieldId == BR.expire) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        else if (fieldId == BR.grade) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        else if (fieldId == BR.items) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Gives the title include the same lifecycle owner so its observers follow this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only BR.scores is accepted, cast to GradeSurveyViewModel (or null); other ids return false
     * so callers know nothing was set.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.scores == variableId) {
            setQuestionnaire((app.coupon.choose.GradeSurveyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the property listener from the old model to the new one, so the old
     * model stops marking this binding dirty. Bit 0x1 touches every model-backed view; the rebind
     * is only scheduled here.
     */
    @Override
    public void setQuestionnaire(@Nullable app.coupon.choose.GradeSurveyViewModel Questionnaire) {
        updateRegistration(0, Questionnaire);
        this.mQuestionnaire = Questionnaire;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.scores);
        super.requestRebind();
    }

    /**
     * Flags are read and cleared under the lock, so changes arriving mid-bind set fresh bits for
     * another pass. Example: a grade notification leaves 0x4; 0x15 & 0x4 is non-zero so the grade
     * text is reset, while 0x13 & 0x4 and 0x19 & 0x4 are zero, so title and score rows stay
     * untouched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.coupon.choose.GradeSurveyViewModel questionnaire = this.mQuestionnaire;
        java.util.ArrayList questionnaireScoreItems;
        SubmitScoreClickListener submitListener;
        GradeClickListener gradeListener;
        java.lang.String questionnaireGrade;
        java.lang.String questionnaireTitle;

        // A null model leaves every value null, which clears the texts and score rows and detaches
        // the listeners.
        if ((dirtyFlags & 0x1fL) != 0) {
            questionnaireScoreItems = (dirtyFlags & 0x19L) != 0 && questionnaire != null ? questionnaire.getScoreItems() : null;
            // Listeners are refreshed only for a new model or a full invalidation; without a model
            // they stay null.
            if ((dirtyFlags & 0x11L) != 0 && questionnaire != null) {
                submitListener = this.mSubmitListener;
                if (submitListener == null) {
                    submitListener = new SubmitScoreClickListener();
                    this.mSubmitListener = submitListener;
                }
                submitListener.value = questionnaire;
                gradeListener = this.mGradeListener;
                if (gradeListener == null) {
                    gradeListener = new GradeClickListener();
                    this.mGradeListener = gradeListener;
                }
                gradeListener.value = questionnaire;
            } else {
                submitListener = null;
                gradeListener = null;
            }
            // The grade text is the selected QueGrade's toString(), or null when nothing is
            // selected.
            if ((dirtyFlags & 0x15L) != 0) {
                com.talmedor.bean.QueGrade grade;
                if (questionnaire != null) {
                    grade = questionnaire.getSelectedGrade();
                } else {
                    grade = null;
                }
                if (grade != null) {
                    questionnaireGrade = grade.toString();
                } else {
                    questionnaireGrade = null;
                }
            } else {
                questionnaireGrade = null;
            }
            questionnaireTitle = (dirtyFlags & 0x13L) != 0 && questionnaire != null ? questionnaire.getEndTimeText() : null;
        } else {
            questionnaireScoreItems = null;
            submitListener = null;
            questionnaireTitle = null;
            gradeListener = null;
            questionnaireGrade = null;
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            // mboundView2 shows the grade and opens the picker; mboundView4 submits.
            this.mboundView5.setViewModel(questionnaire);
            ViewUtils.setDebouncedClickListener(this.mboundView2, gradeListener);
            ViewUtils.setDebouncedClickListener(this.mboundView4, submitListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, questionnaireTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, questionnaireGrade);
        }
        // Score rows in mboundView3 are rebuilt when the model, its items or everything changed.
        if ((dirtyFlags & 0x19L) != 0) {
            // score_list
            app.dialog.ViewUtils.inflateItems(this.mboundView3, questionnaireScoreItems);
        }
        // Runs the include after its view model was set above, so it updates in the same pass.
        executeBindingsOn(mboundView5);
    }
    // Listener Stub Implementations
    public static class SubmitScoreClickListener implements android.view.View.OnClickListener{
        /**
         * Set in executeBindings before the listener is attached; onClick reads it without a null
         * check.
         */
        public app.coupon.choose.GradeSurveyViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            GradeSurveyViewModel questionnaire = this.value;
            // Without a selected grade nothing is sent and control drops to the error path after
            // this block.
            if (questionnaire.getSelectedGrade() != null) {
                // validate every tested subject before anything is sent
                for (ScoreItem item : questionnaire.getScoreItems()) {
                    // Rows not marked as scored skip every check and are sent below as untested.
                    if (!item.getScored()) {
                        continue;
                    }
                    // Checks run in order and the first failing row ends the click: empty input or
                    // full score opens the SCORE_MISSING dialog, unparsable numbers a toast, a
                    // score above the full score the SCORE_TOO_HIGH dialog, then the row's own
                    // validity flags.
                    if (item.getFullScore().length() == 0 || item.getScoreInput().length() == 0) {
                        BindingDialogFragment tipDialog = AppUtils.bindingDialog(ScoreTip.SCORE_MISSING);
                        tipDialog.show(questionnaire.activity);
                        return;
                    }
                    // Example: input "95" with full score "100" parses to 95.0 and 100.0 and
                    // passes; "105" against "100" opens the too-high dialog.
                    Float score = StringsKt.toFloatOrNull(item.getScoreInput());
                    Float maxScore = StringsKt.toFloatOrNull(item.getFullScore());
                    if (score == null || maxScore == null) {
                        ToastUtils.showToast("\u5206\u6570\u683c\u5f0f\u4e0d\u6b63\u786e");
                        return;
                    }
                    if (score > maxScore) {
                        BindingDialogFragment tipDialog = AppUtils.bindingDialog(ScoreTip.SCORE_TOO_HIGH);
                        tipDialog.show(questionnaire.activity);
                        return;
                    }
                    if (!(item.getInputValid() && item.getScoreWithinMax())) {
                        ToastUtils.showToast("\u8bf7\u6539\u6b63\u7ea2\u8272\u90e8\u5206");
                        return;
                    }
                }
                // Every row is sent, scored or not, in the model's order with its question's code
                // and name.
                ArrayList list = new ArrayList<>(questionnaire.getScoreItems().size());
                for (ScoreItem item : questionnaire.getScoreItems()) {
                    QueSubject subject = new QueSubject();
                    QueSubject itemSubject = item.getQuestion();
                    subject.setCode(itemSubject.getCode());
                    subject.setName(itemSubject.getName());
                    // Scored rows carry test 0 and the parsed score and full score; untested rows
                    // carry test 1, score 0 and the question's own max score.
                    if (item.getScored()) {
                        subject.setTest(0);
                        subject.setScore(StringsKt.toFloatOrNull(item.getScoreInput()));
                        subject.setMaxScore(StringsKt.toFloatOrNull(item.getFullScore()));
                    } else {
                        subject.setTest(1);
                        subject.setScore(0.0F);
                        subject.setMaxScore(itemSubject.getMaxScore());
                    }
                    list.add(subject);
                }
                Integer queIdValue = questionnaire.getQueId();
                // A null questionnaire id is sent as "0".
                int queId = queIdValue != null ? queIdValue.intValue() : 0;
                QueGrade grade = questionnaire.getSelectedGrade();
                SubmitGradeAction callback = new SubmitGradeAction(questionnaire);
                // Status is always "1"; content, added after the map is built, is the JSON of the
                // subject list.
                Pair[] pairs = new Pair[4];
                pairs[0] = new Pair<>("status", "1");
                pairs[1] = new Pair<>("que_id", String.valueOf(queId));
                pairs[2] = new Pair<>("grade_code", grade.getCode());
                pairs[3] = new Pair<>("grade_name", grade.getName());
                HashMap map = MapsKt.hashMapOf(pairs);
                map.put("content", JsonUtil.toJson(list));
                // Parameters are sent through setParams with the body left null, and the reply is
                // parsed in the php result style.
                HttpCacheRequest request = new HttpCacheRequest("/questionnaire.student_que/saveQueFracNum");
                request.setResultStyle(ResultStyle.php);
                request.join(questionnaire);
                request.body = null;
                request.setParams(map);
                request.execute(callback);
                return;
            }
            // Reached only without a selected grade: after the toast, a log line with the survey
            // data as JSON (an empty map when it is null) is appended and the log is uploaded.
            ToastUtils.showToast("\u7a0b\u5e8f\u9519\u8bef");
            StringBuilder builder = new StringBuilder("\u4e0a\u4f20\u6210\u7ee9\u5e74\u7ea7\u4e3a\u7a7a:");
            Object extras = questionnaire.getSurveyData();
            LogUploader.INSTANCE.appendLog(builder.append(JsonUtil.toJson(extras == null ? new HashMap() : extras)).toString());
            LogUploader.INSTANCE.uploadLog();
        }
    }
    /**
     * Opens the model's grade picker; value is set in executeBindings before the listener is
     * attached.
     */
    public static class GradeClickListener implements android.view.View.OnClickListener{
        public app.coupon.choose.GradeSurveyViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.getGradePicker().show();
        }
    }
}
