/*
 * Drives the help and feedback screen under Robolectric, checking its views and the server state
 * the base class exposes. The open helper starts HelpFeedbackActivity with the isShowFeedBack
 * extra, which decides which of its two fragments is visible at start. The first test reads an FAQ
 * answer by building FaqDetailsActivity from the Intent the question tap started. It then switches
 * tabs and submits feedback, checking both the list and the server's stored feedbacks. The second
 * test checks that the extra alone selects the feedback tab.
 */
package com.talmedor.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.home.FaqFragment;
import app.home.FeedbackFragment;
import app.ui.binding.FaqBinding;
import app.ui.binding.FaqItemBinding;
import app.ui.binding.FaqItemBinding2;
import app.ui.binding.FeedbackBinding;
import app.ui.binding.FeedbackItemBinding;
import app.ui.binding.RecyclerViewBinding;
import app.ui.binding.StudyTypeBinding2;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Help and feedback — the FAQ from the app's asset, its answers, the feedback list and form. */
public class HelpFeedbackTest extends MeScreenTest {

    /**
     * setup() runs create, start and resume, so both fragments are attached and their bindings
     * exist before a test reads them.
     */
    private HelpFeedbackActivity open(boolean feedbackTab) {
        Intent intent = new Intent(app, HelpFeedbackActivity.class).putExtra("isShowFeedBack", feedbackTab);
        return Robolectric.buildActivity(HelpFeedbackActivity.class, intent).setup().get();
    }

    @Test
    public void readsAnAnswerThenSendsFeedback() throws Exception {
        signIn("13800000001");
        HelpFeedbackActivity help = open(false);
        StudyTypeBinding2 tabs = bindingOf(help);
        FaqFragment faq = help.getFaqFragment();
        FeedbackFragment feedback = help.getFeedbackFragment();
        assertTrue(tabs.radioOne.isChecked());
        // Both fragments exist from the start and a tab shows one by hiding the other, so the faq
        // and feedback references stay valid after the tab is switched.
        assertTrue(feedback.isHidden() && !faq.isHidden());

        // the FAQ groups come from the app's asset; a question opens its answer
        RecyclerViewBinding groups = (RecyclerViewBinding) faq.binding;
        // Four groups come from the asset; index 1 below is the second group.
        assertEquals(4, count(groups.recyclerView));
        FaqBinding group = row(groups.recyclerView, 1);
        assertEquals("优惠券", group.mboundView3.getText().toString());
        // Each group row holds its own inner list of questions; row 0 is that group's first
        // question.
        FaqItemBinding question = row(group.mboundView4, 0);
        assertEquals("优惠券在哪里查看？", question.footerText.getText().toString());
        tap(question.headerLayout);
        // The answer screen is built from the very Intent the tap started, so the question and
        // answer it shows must travel in that Intent's extras.
        Intent details = started(help);
        FaqDetailsActivity answer = Robolectric.buildActivity(FaqDetailsActivity.class, details).setup().get();
        FaqItemBinding2 a = bindingOf(answer);
        assertEquals("优惠券在哪里查看？", a.tvQuestion.getText().toString());
        assertEquals("在“我的”页面点击“优惠券”，可查看可用和已失效的优惠券。", a.tvAnswer.getText().toString());

        // the feedback tab: the earlier feedback with its reply, then a new one
        tap(tabs.radioTwo);
        assertTrue(faq.isHidden() && !feedback.isHidden());
        FeedbackBinding f = (FeedbackBinding) feedback.binding;
        // The feedback list loads in the background, so the test polls until its one earlier entry
        // is shown rather than asserting at once.
        waitFor("the feedback list", () -> count(f.feedbackList) == 1);
        FeedbackItemBinding first = row(f.feedbackList, 0);
        assertEquals("希望增加周日上午的课程。", first.upLabel.getText().toString());
        assertEquals("感谢建议，春季班已增加周日上午班。", first.replyText.getText().toString());

        tap(f.submitButton);
        // An empty input is refused with a toast, and the list stays at one entry.
        assertEquals("请输入反馈内容~", toast());
        f.feedbackInput.setText("希望增加英语课。");
        tap(f.submitButton);
        waitFor("the new feedback listed", () -> count(f.feedbackList) == 2);
        // The new entry is listed first, ahead of the earlier one.
        assertEquals("希望增加英语课。", ((FeedbackItemBinding) row(f.feedbackList, 0)).upLabel.getText().toString());
        // A successful submit clears the input.
        assertEquals("", f.feedbackInput.getText().toString());
        // The server now holds two feedbacks: the earlier one and the new one.
        assertEquals(2, ((List<?>) server.state().read("feedbacks")).size());
    }

    @Test
    public void aReplyMessageOpensTheFeedbackTab() throws Exception {
        signIn("13800000001");
        // With true, the feedback tab is checked and shown from the start.
        HelpFeedbackActivity help = open(true);
        StudyTypeBinding2 tabs = bindingOf(help);
        assertTrue(tabs.radioTwo.isChecked());
        assertTrue(help.getFaqFragment().isHidden() && !help.getFeedbackFragment().isHidden());
    }
}
