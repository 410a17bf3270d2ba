/*
 * Drives each homework screen end to end against the test server, with the student signed in
 * before every test. It covers the pending list, how a lesson is routed to the empty page, the
 * answering pager or the result, the answer card and submit, picture picking by album and camera
 * (also across recreation), the result page for each status, re-handing a sent-back homework and
 * the ranking. Screens are chained by taking the intent one screen starts and building the next
 * one with launch, which first checks the target class. handIn puts J1001 into the handed-in state
 * through the real card. Some tests then change it on the server with correctHomework and read the
 * stored answer back with answerOf.
 */
package com.talmedor.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import app.binding.AnswerBubbleBinding;
import app.binding.HomeworkActionBinding;
import app.binding.HomeworkFragmentBinding;
import app.binding.ImageAnswerBinding;
import app.binding.ImageItemBinding;
import app.binding.ImagePickBinding;
import app.binding.JobDetailBinding;
import app.binding.JobRankingBinding;
import app.binding.JobStatusBinding;
import app.binding.OptionItemBinding;
import app.binding.QuestionDetailBinding;
import app.binding.QuestionDetailBinding2;
import app.binding.QuestionDetailBinding3;
import app.binding.ResultItemBinding;
import app.binding.ResultPageBinding;
import app.binding.TitleListBinding;
import app.binding.ViewPagerBinding;
import app.dialog.ActivityNavigator;
import app.dialog.alert.AlertDialogViewModel;
import app.dialog.binding2.BindingDialogFragment;
import app.homework.item.OptionItem;
import app.share.databinding.RecyclerListBinding;

import com.talmedor.app.student.R;
import com.talmedor.comment.activity.EmptyActivity;
import com.talmedor.comment.activity.ListActivity;
import com.talmedor.homework.activity.AnswerSheetActivity;
import com.talmedor.homework.activity.AnswerUplodImageActivity;
import com.talmedor.homework.activity.HomeworkActivity;
import com.talmedor.homework.activity.HomeworkRankingActivity;
import com.talmedor.homework.activity.ResultActivity;
import com.talmedor.homework.bean.Answer;
import com.talmedor.homework.bean.JobDetail;
import com.talmedor.homework.bean.Question;
import com.talmedor.homework.bean.Ranking;

import devin.com.picturepicker.javabean.PictureItem;

import homework.fragment.GuideFragment;
import homework.fragment.MultipleQuestionFragment;
import homework.fragment.SingleQuestionFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Each job of homework, from its screen's start through the server stand-in. */
public class HomeworkTest extends HomeworkScreenTest {

    /**
     * Runs before every test, so each test starts signed in as the student whose code answerOf
     * filters on.
     */
    @Before
    public void signInAsStudent() throws InterruptedException {
        signIn("13800000001");                          // 林小雨 (ST0001)
    }

    /** The pending list shows the unanswered homework; a row opens it. */
    @Test
    public void pendingListShowsUnansweredHomeworkAndARowOpensIt() throws Exception {
        // pendingList builds ListActivity with HomeworkList as its view model. The single row then
        // opens OPEN_LESSON.
        ActivityController<ListActivity> list = pendingList();
        RecyclerListBinding b = bindingOf(list.get());
        assertEquals("待提交作业", b.titleBinding.titleText.getText().toString());
        // Waits for one adapter item and for the unanswered-homework request. rows lays the
        // RecyclerView out first, because without a layout pass it would have no child views to
        // read.
        waitFor("the pending homework", () -> b.recyclerView.getAdapter() != null && b.recyclerView.getAdapter().getItemCount() == 1);
        waitFor("the pending homework's request", () -> server.requests().toString().contains("/hws/hw-answer/unanswered-homework"));
        List<HomeworkActionBinding> rows = rows(b.recyclerView);
        HomeworkActionBinding row = rows.get(0);
        assertEquals("五年级数学思维提高班", row.titleView.getText().toString());
        assertEquals("第二次课", row.subtitleView.getText().toString());
        assertEquals(View.GONE, b.emptyTipBinding.tipLayout.getVisibility());   // "暂无课后作业" stays hidden

        // Tapping the row container starts HomeworkActivity with a JobDetail under job whose
        // csItemCode is the open lesson.
        tap(row.container);
        Intent homework = started(list.get());
        assertEquals(HomeworkActivity.class.getName(), homework.getComponent().getClassName());
        assertEquals(OPEN_LESSON, ((JobDetail) homework.getSerializableExtra("job")).getCsItemCode());
    }

    /** With nothing left to hand in, the list shows its tip (loading = no rows). */
    @Test
    public void pendingListWithNothingLeftShowsItsTip() throws Exception {
        // Hands J1001 in through a separate list first, so that this list's request finds nothing
        // left to hand in.
        handIn(pendingList().get());
        ActivityController<ListActivity> list = pendingList();
        RecyclerListBinding b = bindingOf(list.get());
        // Two unanswered-homework requests are expected, one from the list inside handIn and one
        // from this list. Waiting for the second keeps the test from reading an empty state before
        // this list's own reply has arrived.
        waitFor("the list's reply", () -> server.requests().stream().filter(r -> r.contains("unanswered-homework")).count() >= 2);
        waitFor("the empty tip", () -> b.emptyTipBinding.tipLayout.getVisibility() == View.VISIBLE);
        // The empty state is zero adapter items plus a visible tip layout that contains the
        // no-homework text.
        assertEquals(0, b.recyclerView.getAdapter().getItemCount());
        assertTrue(texts(b.emptyTipBinding.tipLayout).contains("暂无课后作业"));
    }

    /** A lesson without homework or an expired one shows the empty page; open → answering; handed in → result. */
    @Test
    public void openingAHomeworkGoesWhereItsStateSays() throws Exception {
        // One list is the host for all four openings. openHomework clears the application's queued
        // started intents before each opening, so each call reads only its own intent.
        ListActivity host = pendingList().get();

        // A lesson code without homework leads to EmptyActivity, and the no-homework text is
        // searched for in every visible text of the window.
        Intent none = openHomework(host, "C2025A01-03");
        EmptyActivity empty = launch(EmptyActivity.class, none).get();
        assertTrue(texts(empty.getWindow().getDecorView()).toString(), texts(empty.getWindow().getDecorView()).contains("暂无课后作业"));

        // An expired homework also leads to EmptyActivity. Here the expiry text is checked in the
        // tip extra instead of on the built screen.
        Intent expired = openHomework(host, "C2025O01-01");
        assertEquals(EmptyActivity.class.getName(), expired.getComponent().getClassName());
        assertEquals("作业已过期", expired.getStringExtra("tip"));

        Intent open = openHomework(host, OPEN_LESSON);
        assertEquals(HomeworkActivity.class.getName(), open.getComponent().getClassName());
        // Open homework goes to HomeworkActivity with job status 0, while corrected homework goes
        // straight to ResultActivity.
        assertEquals(Integer.valueOf(0), ((JobDetail) open.getSerializableExtra("job")).getJobStatus());

        Intent corrected = openHomework(host, CORRECTED_LESSON);
        assertEquals(ResultActivity.class.getName(), corrected.getComponent().getClassName());
    }

    /** The pager of questions ("n/N"), one choice for single-choice questions, child questions in tabs, the card, back asks. */
    @Test
    public void answeringPagesThroughTheQuestions() throws Exception {
        // The pager holds six fragments, a GuideFragment followed by one per question. Pager item
        // n therefore shows question n, and the title reads n/5.
        ActivityController<HomeworkActivity> c = launch(HomeworkActivity.class, openHomework(pendingList().get(), OPEN_LESSON));
        HomeworkActivity screen = c.get();
        ViewPagerBinding b = (ViewPagerBinding) screen.binding;
        assertEquals(6, screen.getFragments().size());        // the guide and five questions
        assertTrue(screen.getFragments().get(0) instanceof GuideFragment);
        assertEquals("分数的意义 课后练习", b.titleBinding.leftText.getText().toString());
        assertEquals("答题卡", b.titleBinding.rightText.getText().toString());

        // After each page switch the main looper is idled so the page-change handling updates the
        // title before it is read.
        b.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/5", b.titleBinding.leftText.getText().toString());
        Question q1 = screen.getJob().getJobInfo().getQuestionList().get(0);
        List<OptionItemBinding> options = options(screen, 1);
        assertEquals(4, options.size());
        // Tapping C and then A on a single-choice question leaves only A: the stored answer is A,
        // A's style is option_select and C's style is back to option.
        tap(options.get(2).clickableView);                   // C
        tap(options.get(0).clickableView);                   // then A: a single choice keeps one
        assertEquals("A", q1.getStudentAnswerModel().getStudentAnswer());
        assertEquals(OptionItem.OptionStyle.option_select, options.get(0).data.getStyle());
        assertEquals(OptionItem.OptionStyle.option, options.get(2).data.getStyle());

        b.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        Question q2 = screen.getJob().getJobInfo().getQuestionList().get(1);
        List<OptionItemBinding> multi = options(screen, 2);
        // On the multiple-choice page, tapping options 0, 1 and 3 stores their letters joined in
        // order, ABD.
        tap(multi.get(0).clickableView);
        tap(multi.get(1).clickableView);
        tap(multi.get(3).clickableView);
        assertEquals("ABD", q2.getStudentAnswerModel().getStudentAnswer());

        // Item 4 is the composite question. Its fragment is a MultipleQuestionFragment whose tab
        // layout and inner pager both count two child questions.
        b.viewPager.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4/5", b.titleBinding.leftText.getText().toString());
        MultipleQuestionFragment composite = (MultipleQuestionFragment) screen.getFragments().get(4);
        QuestionDetailBinding3 tabs = androidx.databinding.DataBindingUtil.getBinding(composite.getView());
        assertEquals(2, tabs.tabLayout.getTabCount());
        assertEquals(2, tabs.viewPager.getAdapter().getCount());

        tap(b.titleBinding.rightText);                      // 答题卡
        // The card is only started here, and its intent is checked for AnswerSheetActivity.
        Intent card = started(screen);
        assertEquals(AnswerSheetActivity.class.getName(), card.getComponent().getClassName());

        // Back opens a confirmation dialog. Invoking its secondary listener, the confirm action,
        // finishes the screen.
        screen.onBackPressed();
        BindingDialogFragment dialog = dialogOf(screen);
        AlertDialogViewModel ask = (AlertDialogViewModel) dialog.getViewModel();
        assertEquals("确定退出作业吗?", ask.getMessage());
        ask.getSecondaryListener().invoke(dialog);          // 确定
        assertTrue(screen.isFinishing());
    }

    /** The card's bubbles, a bubble jumps to its question, submit waits for every answer and an image, then the result. */
    @Test
    public void answerCardSubmitsOnceAllIsAnsweredWithAnImage() throws Exception {
        ActivityController<HomeworkActivity> hc = launch(HomeworkActivity.class, openHomework(pendingList().get(), OPEN_LESSON));
        HomeworkActivity homework = hc.get();
        JobDetail job = homework.getJob();
        // Only Q1 is answered before the card opens, so the card shows one answered bubble and the
        // others unanswered.
        answer(job, "Q1", "C");
        tap(((ViewPagerBinding) homework.binding).titleBinding.rightText);
        AnswerSheetActivity card = launch(AnswerSheetActivity.class, started(homework)).get();
        QuestionDetailBinding b = (QuestionDetailBinding) card.getBinding();

        // There are five bubbles, one per top-level question. shows compares drawable constant
        // states: the filled background means answered, the outlined one unanswered.
        List<AnswerBubbleBinding> bubbles = rows(b.answerGrid);
        assertEquals(5, bubbles.size());
        assertEquals("第一题", bubbles.get(0).textView.getText().toString());
        assertTrue("an answered bubble", shows(bubbles.get(0).container.getBackground(), R.drawable.shape_radius_6_them_20));
        assertTrue("an unanswered bubble", shows(bubbles.get(2).container.getBackground(), R.drawable.shape_radius_6_line_them));
        assertEquals(View.VISIBLE, b.uploadLayout.getVisibility());   // Q5 is answered with a picture

        // a bubble jumps back to its question
        tap(bubbles.get(2).textView);
        // The third bubble starts HomeworkActivity with questionId Q3 and closes the card. Passing
        // that intent to the running answering screen through newIntent moves its pager to item 3,
        // since item 0 is the guide.
        Intent back = started(card);
        assertEquals("Q3", back.getStringExtra("questionId"));
        assertTrue(card.isFinishing());
        hc.newIntent(back);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPagerBinding) homework.binding).viewPager.getCurrentItem());

        // The first card has finished, so a fresh card is opened by hand with the same job.
        card = launch(AnswerSheetActivity.class, new Intent(homework, AnswerSheetActivity.class).putExtra("job", job)).get();
        QuestionDetailBinding sheet = (QuestionDetailBinding) card.getBinding();
        // ShadowToast is reset before each submit so that the message read after the tap comes
        // from this submit alone.
        ShadowToast.reset();
        tap(sheet.submitButton);
        // A submit without any picture is refused with the add-a-picture message, and this check
        // comes before the one for unanswered questions.
        assertEquals("请添加至少一张图片", toast());

        // a picture from the upload screen
        tap(sheet.addImageText);
        // The add-image link starts AnswerUplodImageActivity for a result. The result is fed back
        // as an images list holding one path to an existing file.
        ShadowActivity.IntentForResult pick = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(AnswerUplodImageActivity.class.getName(), pick.intent.getComponent().getClassName());
        ArrayList<String> images = new ArrayList<>();
        images.add(picture("answer.png").getAbsolutePath());
        shadowOf(card).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("images", images));
        shadowOf(Looper.getMainLooper()).idle();
        // One picture now appears in imageFlow, and the fifth bubble, the picture question, counts
        // as answered.
        assertEquals(1, sheet.imageFlow.getChildCount());
        List<AnswerBubbleBinding> after = rows(sheet.answerGrid);
        assertTrue("the picture question counts as answered", shows(after.get(4).container.getBackground(), R.drawable.shape_radius_6_them_20));

        ShadowToast.reset();
        tap(sheet.submitButton);
        // With the picture in place, submit is refused again, this time because questions remain
        // unanswered.
        assertEquals("请完成全部作业！", toast());

        // Sets Q2, Q3 and both child questions of Q4 on the job object, so that every question
        // then has an answer.
        answer(job, "Q2", "ABD");
        answer(job, "Q3", "B");
        answer(job, "Q4-1", "A");
        answer(job, "Q4-2", "A");
        // Clears the queued started intents so that started(card) returns the result screen and
        // not the earlier upload screen.
        shadowOf(app).clearNextStartedActivities();
        tap(sheet.submitButton);
        Intent result = started(card);
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        JobDetail handedIn = (JobDetail) result.getSerializableExtra("job");
        // The handed-in job has status 1 and an answer-result URL under the upload path for J1001.
        // Both the card and the answering screen finish, and the upload-settings request reached
        // the server.
        assertEquals(Integer.valueOf(1), handedIn.getJobStatus());
        assertTrue(handedIn.getSubAnswerResult(), handedIn.getSubAnswerResult().startsWith(server.baseUrl() + "/qiniu/files/homework/J1001/"));
        assertTrue(card.isFinishing());
        assertTrue("the answering screens close", homework.isFinishing());
        assertTrue(server.requests().toString(), server.requests().toString().contains("/hws/hw-answer/qn/setting"));
    }

    /** Answer pictures: up to six, from the album or the camera, a tap previews, and they go back. */
    @Test
    public void imageAnswersArePickedPreviewedAndReturned() throws Exception {
        // Camera and storage permissions are granted up front so the picker's popup actions go
        // ahead without a permission prompt.
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<AnswerUplodImageActivity> c = launch(AnswerUplodImageActivity.class,
                new Intent(app, AnswerUplodImageActivity.class).putExtra("images", new ArrayList<String>()));
        AnswerUplodImageActivity screen = c.get();
        ImagePickBinding b = (ImagePickBinding) screen.getBinding();
        // With an empty images extra, the flow holds only the add tile.
        List<ImageItemBinding> add = rows(b.flowTags);
        assertEquals(1, add.size());                        // only the "add" tile

        tap(add.get(0).optionImage);
        // popupWith finds the album action in whichever window shows it. The album is started with
        // PICK_IMG_REQUEST.
        tap(popupWith(R.id.tv_select_album));
        ShadowActivity.IntentForResult album = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AnswerUplodImageActivity.PICK_IMG_REQUEST, album.requestCode);
        ArrayList<PictureItem> picked = new ArrayList<>();
        for (int i = 1; i <= 5; i++) picked.add(new PictureItem(picture("p" + i + ".png").getAbsolutePath()));
        shadowOf(screen).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_pick_pictures", picked));
        shadowOf(Looper.getMainLooper()).idle();
        // Five pictures plus the add tile make six children, because the add tile stays while
        // fewer than six pictures are held.
        assertEquals(6, b.flowTags.getChildCount());        // five pictures and the "add" tile

        // the camera fills the sixth place; then no "add" tile is left
        tap(((ImageItemBinding) rows(b.flowTags).get(5)).optionImage);
        tap(popupWith(R.id.tv_takePicture));
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The camera intent is ACTION_IMAGE_CAPTURE with an output URI under the app's
        // FileProvider authority. The screen records the target path before the camera returns.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.talmedor.app.student.FileProvider", output.getAuthority());
        assertNotNull(screen.getCameraPath());
        // A null data intent is returned, so the screen has to use its recorded path. Six pictures
        // now fill the flow, and no add tile remains.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        List<ImageAnswerBinding> tiles = rows(b.flowTags);
        assertEquals(6, tiles.size());

        // Tapping a picture starts the preview with PREVIEW_IMG_REQUEST.
        tap(tiles.get(1).photoView);                        // preview from the second picture
        ShadowActivity.IntentForResult preview = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AnswerUplodImageActivity.PREVIEW_IMG_REQUEST, preview.requestCode);

        // Deleting the first picture leaves five, so the add tile comes back as the sixth child.
        tap(tiles.get(0).iconView);                         // delete the first: the "add" tile is back
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, b.flowTags.getChildCount());
        assertTrue(androidx.databinding.DataBindingUtil.getBinding(b.flowTags.getChildAt(5)) instanceof ImageItemBinding);

        // Submit returns RESULT_OK with five paths under images. The camera photo was added last,
        // so after the deletion it sits at index 4.
        tap(b.submitButton);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        ArrayList<?> returned = (ArrayList<?>) shadowOf(screen).getResultIntent().getSerializableExtra("images");
        assertEquals(5, returned.size());
        assertEquals(screen.getCameraPath(), returned.get(4));
    }

    /** The system may recreate the screen while the camera app is in front: the photo still comes back. */
    @Test
    public void aCameraPhotoIsKeptWhenTheScreenIsRecreatedMeanwhile() throws Exception {
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<AnswerUplodImageActivity> c = launch(AnswerUplodImageActivity.class,
                new Intent(app, AnswerUplodImageActivity.class).putExtra("images", new ArrayList<String>()));
        tap(((ImageItemBinding) rows(((ImagePickBinding) c.get().getBinding()).flowTags).get(0)).optionImage);
        tap(popupWith(R.id.tv_takePicture));
        ShadowActivity.IntentForResult camera = shadowOf(c.get()).getNextStartedActivityForResult();
        // The path is read before recreate. The new instance receives the camera result and
        // returns exactly that path, so the path has to survive recreation.
        String photo = c.get().getCameraPath();
        c.recreate();
        AnswerUplodImageActivity screen = c.get();
        // The result is delivered to the new instance, the one that exists after recreation.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        tap(((ImagePickBinding) screen.getBinding()).submitButton);
        ArrayList<?> returned = (ArrayList<?>) shadowOf(screen).getResultIntent().getSerializableExtra("images");
        assertEquals(List.of(photo), returned);
    }

    /**
     * A corrected homework's question opens it; a sent-back one shows the reason and the re-upload
     * part (no evaluation, no ranking) and takes new pictures.
     */
    @Test
    public void resultShowsScoreAndASentBackHomeworkIsHandedInAgain() throws Exception {
        ListActivity host = pendingList().get();
        ActivityController<ResultActivity> rc = launch(ResultActivity.class, openHomework(host, CORRECTED_LESSON));
        ResultActivity screen = rc.get();
        ResultPageBinding b = bindingOf(screen);
        // The corrected homework's review shows two question bubbles. Tapping the second one
        // starts HomeworkActivity at questionId Q2.
        List<AnswerBubbleBinding> questions = rows(((app.binding.HomeworkReviewBinding) b.homeworkBinding).tagFlow);
        assertEquals(2, questions.size());
        tap(questions.get(1).textView);
        Intent open = started(screen);
        assertEquals(HomeworkActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Q2", open.getStringExtra("questionId"));

        // J1001 handed in, then sent back by the teacher: the result asks for new pictures
        handIn(host);
        // correctHomework with a null score and a reason sends J1001 back, and the assertion
        // requires it to report true.
        assertTrue(server.state().correctHomework("J1001", "ST0001", null, "请写出画图过程"));
        // Opening the sent-back lesson now leads to ResultActivity rather than to the answering
        // screen.
        ActivityController<ResultActivity> sc = launch(ResultActivity.class, openHomework(host, OPEN_LESSON));
        ResultActivity sent = sc.get();
        ResultPageBinding sb = bindingOf(sent);
        JobStatusBinding head = (JobStatusBinding) sb.headBinding;
        assertTrue(head.titleView.isShown());
        // The head shows the reason after its label, and the review shows the one picture that
        // handIn uploaded.
        assertEquals("驳回原因：请写出画图过程", head.titleView.getText().toString());
        assertEquals(1, ((app.binding.HomeworkReviewBinding) sb.homeworkBinding).answerFlow.getChildCount());   // the student's own picture
        JobDetailBinding again = (JobDetailBinding) sb.teacherBottomBinding;
        // The re-upload part is shown and laid out with a height. The evaluation part and the
        // ranking are hidden, and mboundView4 stays disabled until new pictures arrive.
        assertTrue(again.mboundView3.isShown());
        assertTrue("the re-upload target lies on the scrolled content", again.mboundView3.getHeight() > 0);
        assertFalse(again.mboundView5.isShown());
        assertFalse(sb.rankingBinding.getRoot().isShown());
        assertFalse(again.mboundView4.isEnabled());

        tap(again.mboundView3);
        ShadowActivity.IntentForResult pick = shadowOf(sent).getNextStartedActivityForResult();
        // The upload screen is started with the request code that ActivityNavigator.getRequestCode
        // gives for its class.
        assertEquals(ActivityNavigator.getRequestCode(AnswerUplodImageActivity.class), pick.requestCode);
        ArrayList<String> images = new ArrayList<>();
        images.add(picture("again.png").getAbsolutePath());
        shadowOf(sent).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("images", images));
        shadowOf(Looper.getMainLooper()).idle();
        // The new picture enables mboundView4. Tapping it closes the screen after the server
        // replies, and the stored answer then has status 1 and names the new file.
        assertTrue(again.mboundView4.isEnabled());
        tap(again.mboundView4);
        waitFor("the result screen closes", sent::isFinishing);
        Map<String, Object> answer = answerOf("J1001");
        assertEquals(1, ((Number) answer.get("status")).intValue());
        assertTrue(answer.get("images").toString(), answer.get("images").toString().contains("again.png"));
    }

    /** The ranking of who handed in first; only ranks 1 to 3 get a medal. */
    @Test
    public void rankingOpensFromTheResultAndOnlyTheFirstThreeGetMedals() throws Exception {
        ResultActivity result = launch(ResultActivity.class, openHomework(pendingList().get(), CORRECTED_LESSON)).get();
        ResultPageBinding b = bindingOf(result);
        // The corrected result's ranking button starts the ranking screen with a data list of
        // three entries.
        tap(((JobRankingBinding) b.rankingBinding).actionButton);
        Intent ranking = started(result);
        assertEquals(HomeworkRankingActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals(3, ((List<?>) ranking.getSerializableExtra("data")).size());

        ArrayList<Ranking> five = new ArrayList<>();
        // Five entries made by hand let the screen be checked past the medal ranks. Row order
        // follows list order, so the first row names the first entry.
        for (int i = 1; i <= 5; i++) five.add(new Ranking("2025-01-0" + i + " 19:30:00", "学员" + i, "01-0" + i + " 19:30"));
        HomeworkRankingActivity screen = launch(HomeworkRankingActivity.class,
                new Intent(app, HomeworkRankingActivity.class).putExtra("data", five)).get();
        TitleListBinding list = bindingOf(screen);
        List<ResultItemBinding> rows = rows(list.recyclerView);
        assertEquals(5, rows.size());
        assertEquals("学员1", rows.get(0).nameTextView.getText().toString());
        // Rows 0 to 2 show the medal icons icon_n01 to icon_n03 in order. Rows 3 and 4 hide the
        // icon, hold no drawable and show their rank as text, i + 1, so row 3 reads 4.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, rows.get(i).rankIconView.getVisibility());
            assertTrue(shows(rows.get(i).rankIconView.getDrawable(), new int[]{R.drawable.icon_n01, R.drawable.icon_n02, R.drawable.icon_n03}[i]));
        }
        for (int i = 3; i < 5; i++) {
            assertEquals(View.GONE, rows.get(i).rankIconView.getVisibility());
            assertNull(rows.get(i).rankIconView.getDrawable());
            assertEquals(String.valueOf(i + 1), rows.get(i).rankTextView.getText().toString());
        }
    }

    /**
     * The result shows only its status's part: handed in waits for correction (no score, evaluation
     * or re-upload); corrected gives the score, the teacher's evaluation and correction pictures and
     * marks the questions.
     */
    @Test
    public void resultShowsOnlyThePartOfItsStatus() throws Exception {
        ListActivity host = pendingList().get();
        handIn(host);
        ResultPageBinding handedIn = bindingOf(launch(ResultActivity.class, openHomework(host, OPEN_LESSON)).get());
        // Handed in but not yet corrected: the head's only text is the submitted notice, and the
        // evaluation part, the re-upload part and the ranking date are hidden. The fifth bubble
        // keeps the outlined background because nothing is marked yet.
        assertEquals(List.of("作业已提交"), texts(handedIn.headBinding.getRoot()));
        JobDetailBinding waiting = (JobDetailBinding) handedIn.teacherBottomBinding;
        assertFalse(waiting.mboundView2.isShown());
        assertFalse(waiting.mboundView5.isShown());
        assertFalse(((JobRankingBinding) handedIn.rankingBinding).dateText.isShown());
        List<AnswerBubbleBinding> unmarked = rows(((app.binding.HomeworkReviewBinding) handedIn.homeworkBinding).tagFlow);
        assertTrue(shows(unmarked.get(4).container.getBackground(), R.drawable.shape_radius_6_line_them));

        // Corrects J1001 with score 90, an evaluation and one correction picture path. Reopening
        // it then shows the score as the head's only text, plus a subtitle and the ranking date.
        assertTrue(server.state().correctHomework("J1001", "ST0001", 90, "画图清楚", "/static/correct/j1001.png"));
        ResultPageBinding corrected = bindingOf(launch(ResultActivity.class, openHomework(host, OPEN_LESSON)).get());
        assertEquals(List.of("90分"), texts(corrected.headBinding.getRoot()));
        assertTrue(((JobStatusBinding) corrected.headBinding).subtitleView.isShown());
        assertTrue(((JobRankingBinding) corrected.rankingBinding).dateText.isShown());
        JobDetailBinding teacher = (JobDetailBinding) corrected.teacherBottomBinding;
        assertTrue(teacher.mboundView11.isShown());
        // The evaluation is shown with a height and the given text. The review's picture ids are
        // the correction path prefixed with the server's base URL.
        assertTrue("the teacher's comment lies on the scrolled content", teacher.mboundView11.getHeight() > 0);
        assertEquals("画图清楚", teacher.mboundView11.getText().toString());
        assertFalse(teacher.mboundView2.isShown());
        app.binding.HomeworkReviewBinding review = (app.binding.HomeworkReviewBinding) corrected.homeworkBinding;
        assertTrue(review.answerFlow.isShown());
        assertEquals(List.of(server.baseUrl() + "/static/correct/j1001.png"), review.mViewModel.getAnswerIds());
        List<AnswerBubbleBinding> marked = rows(review.tagFlow);
        // Correction marks the questions, so the fifth bubble now has the filled background.
        assertTrue(shows(marked.get(4).container.getBackground(), R.drawable.shape_radius_6_them_20));
    }

    // ---- helpers ----

    /** The option rows of the question on a page of the answering pager. */
    private static List<OptionItemBinding> options(HomeworkActivity screen, int page) {
        // Casts the page's fragment to SingleQuestionFragment and reads the option rows from its
        // child binding's tagsLayout. It only fits choice pages, and page 0 is the guide.
        SingleQuestionFragment fragment = (SingleQuestionFragment) screen.getFragments().get(page);
        HomeworkFragmentBinding f = androidx.databinding.DataBindingUtil.getBinding(fragment.getView());
        return rows(((QuestionDetailBinding2) f.childrenBinding).tagsLayout);
    }

    /** Sets a student's answer on a question of the homework (children included). */
    private static void answer(JobDetail job, String questionId, String answer) {
        // Walks every top-level question together with its children, so ids such as Q4-1 are
        // found. Every match gets a new Answer with only the text set, and an unknown id changes
        // nothing.
        for (Question q : job.getJobInfo().getQuestionList()) {
            List<Question> all = new ArrayList<>();
            all.add(q);
            if (q.getChildren() != null) all.addAll(q.getChildren());
            for (Question x : all) if (questionId.equals(x.getQuestionId())) x.setStudentAnswerModel(new Answer(answer, null, null));
        }
    }

    /** Hands J1001 in through its answer card, every question answered and one picture. */
    private void handIn(ListActivity host) throws Exception {
        // Answers all five entries, including both children of Q4, adds one picture through the
        // card's upload request and then submits. Queued intents are cleared first so the check
        // reads the result screen's intent.
        HomeworkActivity homework = launch(HomeworkActivity.class, openHomework(host, OPEN_LESSON)).get();
        JobDetail job = homework.getJob();
        for (String[] a : new String[][]{{"Q1", "C"}, {"Q2", "ABD"}, {"Q3", "B"}, {"Q4-1", "A"}, {"Q4-2", "B"}}) answer(job, a[0], a[1]);
        AnswerSheetActivity card = launch(AnswerSheetActivity.class, new Intent(homework, AnswerSheetActivity.class).putExtra("job", job)).get();
        ArrayList<String> images = new ArrayList<>();
        images.add(picture("first.png").getAbsolutePath());
        tap(((QuestionDetailBinding) card.getBinding()).addImageText);
        ShadowActivity.IntentForResult pick = shadowOf(card).getNextStartedActivityForResult();
        shadowOf(card).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("images", images));
        shadowOf(app).clearNextStartedActivities();
        tap(((QuestionDetailBinding) card.getBinding()).submitButton);
        assertEquals(ResultActivity.class.getName(), started(card).getComponent().getClassName());
        // After the submit, the server state must hold an answer for J1001.
        assertNotNull(answerOf("J1001"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> answerOf(String jobId) {
        // Returns the first entry in the server state's answers list with this job id and the
        // signed-in student's code, or null when there is none.
        for (Map<String, Object> a : (List<Map<String, Object>>) server.state().read("answers")) {
            if (jobId.equals(a.get("jobId")) && "ST0001".equals(a.get("studentCode"))) return a;
        }
        return null;
    }

    /** A small picture file, as the album or camera leaves one. */
    private File picture(String name) throws IOException {
        // Writes a short fixed byte array into the app's cache dir, so the paths handed to the
        // screens point at real files whose names later assertions can match.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        return file;
    }

    private View popupWith(int id) {
        // Idles first so that a popup just asked for is attached. It then searches every window
        // root known to the window-manager shadow for a shown view with the id, and fails with the
        // id's resource entry name when none is found.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View root : windows.getViews()) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        throw new AssertionError("no popup with " + app.getResources().getResourceEntryName(id));
    }
}
