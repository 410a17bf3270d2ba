/*
 * Robolectric tests of the lesson feedback screen and of score entry. The feedback screen is
 * reached in two ways. Feedback4TeacherActivity.launch is given extras naming a lesson; the
 * feedback text and exit score are then shown and one view log is saved. FeedbackStartAction is
 * given an empty config and a feedback with no scores, and both score lines keep only their
 * labels. The score test opens the first questionnaire, checks ScoreItem's input rule and submits
 * three scores.
 */
package com.talmedor.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.clock.tasks.ClassFeedBackPresenter;
import app.coupon.choose.GradeSurveyViewModel;
import app.coupon.vm.ScoreItem;
import app.study.schedule.FeedbackStartAction;
import app.ui.binding.QuestionSubmitBinding;
import app.ui.binding.QuestionnaireBinding2;
import app.ui.binding.ScoreCardBinding;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.me.MyScoresActivity;
import com.talmedor.activity.me.SelectQuestionnaireActivity;
import com.talmedor.bean.ClassFeedBackConfig;
import com.talmedor.bean.ClassFeedBackModel;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The teacher's lesson feedback, the score questionnaires. */
public class FeedbackAndScoresTest extends StudyScreenTest {

    @Test
    public void lessonFeedbackOpensWithItsConfigAndLogsTheView() throws Exception {
        signIn("13800000001");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ClassFeedBackPresenter.FeedbackExtras extras = new ClassFeedBackPresenter.FeedbackExtras();
        // The note is given the class code, while the item code is what the saved view log is
        // later checked for.
        extras.setNote("C2025A01");
        extras.setItemCode("C2025A01-01");
        extras.setTitle("数的整除");
        Feedback4TeacherActivity.Companion.launch(host, extras);
        Intent intent = started(host);
        assertEquals(Feedback4TeacherActivity.class.getName(), intent.getComponent().getClassName());
        Feedback4TeacherActivity screen = open(intent);
        app.ui.binding.WebViewBinding b = bindingOf(screen);
        assertEquals("课堂积极发言，掌握扎实。", b.model.getFeedbackModel().getFeedbackInfo());
        // The binding is cast to CourseDetailBinding2 to reach outcomingScoreView; 95 is the exit
        // score shown after its label.
        assertEquals("出门考试成绩：95", ((app.ui.binding.CourseDetailBinding2) b).outcomingScoreView.getText().toString());
        // Exactly one view log is expected, and its csItemCode must be the lesson that was opened.
        waitFor("the view log", () -> kept("viewLogs").size() == 1);
        assertEquals("C2025A01-01", kept("viewLogs").get(0).get("csItemCode"));
    }

    @Test
    public void feedbackWithoutExamScoresShowsTheirLinesEmpty() throws Exception {
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ClassFeedBackModel feedback = new ClassFeedBackModel();
        feedback.setFeedbackInfo("课堂积极发言，掌握扎实。");
        // With no sign-in and a feedback holding only its text, the action's started intent opens
        // a screen whose scores are unset, so each line shows its label alone.
        new FeedbackStartAction(host, new ClassFeedBackPresenter.FeedbackExtras(), new ClassFeedBackConfig()).invoke(feedback);
        app.ui.binding.CourseDetailBinding2 b = bindingOf(open(started(host)));
        assertEquals("进门考试成绩：", b.incomingScoreView.getText().toString());
        assertEquals("出门考试成绩：", b.outcomingScoreView.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void scoresAreNumbersWithOneDecimalAndAreSaved() throws Exception {
        signIn("13800000001");
        SelectQuestionnaireActivity list = Robolectric.buildActivity(SelectQuestionnaireActivity.class).setup().get();
        QuestionnaireBinding2 lb = (QuestionnaireBinding2) list.binding;
        waitFor("the questionnaires", () -> count(lb.recyclerView) == 2);
        ScoreCardBinding first = row(lb.recyclerView, 0);
        assertEquals("2025秋季期中成绩录入", first.titleText.getText().toString());
        tap(first.container);
        MyScoresActivity screen = open(started(list));
        QuestionSubmitBinding b = bindingOf(screen);
        GradeSurveyViewModel survey = b.mQuestionnaire;
        assertEquals(3, survey.getScoreItems().size());

        ScoreItem chinese = survey.getScoreItems().get(0);
        // The full score is set before any input; with 100 here, 92.5 passes while 9x5 and 92.55
        // fail.
        chinese.setFullScore("100");
        chinese.setScoreInput("9x5");                 // not a number: the dot of the rule is a dot
        assertFalse(chinese.getInputValid());
        chinese.setScoreInput("92.55");               // two decimals
        assertFalse(chinese.getInputValid());
        chinese.setScoreInput("92.5");
        assertTrue(chinese.getInputValid());
        String[] scores = {"92.5", "88", "95"};
        // Every item gets a full score and a valid input before submit; the loop assumes exactly
        // the three items asserted above.
        for (int i = 0; i < 3; i++) {
            survey.getScoreItems().get(i).setFullScore("100");
            survey.getScoreItems().get(i).setScoreInput(scores[i]);
        }
        tap(b.mboundView4);                           // submit
        // The saved scores list grows to one entry, whose content keeps one map per item with the
        // score under frac_num; the first reads 92.5 as entered.
        waitFor("the saved scores", () -> ((List<?>) server.state().read("scores")).size() == 1);
        Map<String, Object> saved = ((List<Map<String, Object>>) server.state().read("scores")).get(0);
        List<Map<String, Object>> content = (List<Map<String, Object>>) saved.get("content");
        assertEquals("92.5", String.valueOf(content.get(0).get("frac_num")));
    }
}
