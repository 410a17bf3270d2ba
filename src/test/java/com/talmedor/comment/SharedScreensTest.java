/*
 * Drives the shared screens with Robolectric from the intents they receive: the web page with its
 * title, share action and back handling, also after recreation; the message dialog types and the
 * list it opens; and the empty page, the tip page filled from a server reply and the text entry
 * that returns its text. Most tests build a host activity, let a static start helper start the
 * next screen from it, take that intent from the host's shadow and build the screen from it. This
 * checks the hand-off between screens as well as each screen. Signing in and the test server come
 * from the inherited base class, and requests that reach the server are read back from its request
 * log.
 */
package com.talmedor.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.comment.net.HttpCacheRequest;
import app.course.CouponBinder;
import app.session.UserSession;
import app.order.cart.TipDialogLauncher;
import app.share.databinding.FrameContentBinding;
import app.share.databinding.RecyclerListBinding;
import app.share.databinding.TipBinding;
import app.share.databinding.TitleTipBinding;
import app.ui.binding.InputFieldBinding;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.DialogActivity;
import com.talmedor.activity.EditTextActivity;
import com.talmedor.activity.study.ClassScheduleActivity;
import com.talmedor.activity.user.AccountScreenTest;
import com.talmedor.app.student.R;
import com.talmedor.comment.activity.EmptyActivity;
import com.talmedor.comment.activity.ListActivity;
import com.talmedor.comment.activity.ShareActivity;
import com.talmedor.comment.activity.TipActivity;
import com.talmedor.comment.activity.WebActivity;
import com.talmedor.comment.bean.ShareBean;
import com.talmedor.vm.me.MessageCenter;

import java.io.Serializable;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The shared screens (web page, list, empty page, tip, text entry, dialog). */
public class SharedScreensTest extends AccountScreenTest {

    /**
     * Builds a plain BaseActivity through create, start and resume so that static start helpers
     * have a context whose started intents can be read from its shadow. Each call makes a new
     * host, so intents queued on one host never show up on another.
     */
    private BaseActivity host() {
        return Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * Builds and resumes an activity of the given type from an intent, usually one taken from
     * another screen's shadow, and returns the running instance.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void theWebPageFollowsThePageTitleSharesAndGoesBackThroughItsHistory() throws Exception {
        BaseActivity host = host();
        String url = server.baseUrl() + "/h5/news";
        // The page is not started for real. The intent start puts on the host is taken from the
        // host's shadow and passed to open, so the page reads exactly the extras that start wrote.
        WebActivity.Companion.start(host, url, true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebActivity page = open(WebActivity.class, intent);
        FrameContentBinding b = bindingOf(page);
        WebView web = page.findViewById(R.id.wv);
        // The WebView loaded exactly the URL given to start. Before any title arrives, the header
        // shows the app name and the share icon is visible.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(page.getString(R.string.app_name), b.titleBinding.titleText.getText().toString());
        assertEquals(View.VISIBLE, b.titleBinding.rightImage.getVisibility());

        // Calls the chrome client's title callback directly, as a loaded page would. The main
        // looper is then idled so that any posted header update has run before the header is read.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "课程资讯");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("课程资讯", b.titleBinding.titleText.getText().toString());
        // An empty title must not replace the header, which still reads the previous non-empty
        // title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("课程资讯", b.titleBinding.titleText.getText().toString());

        // The share icon starts ShareActivity with a ShareBean under shareBeans. Its url is the
        // page URL and its content is the last non-empty title.
        tap(b.titleBinding.rightImage);
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        ShareBean bean = (ShareBean) share.getSerializableExtra("shareBeans");
        assertEquals(url, bean.getUrl());
        assertEquals("课程资讯", bean.getContent());

        // a page with history goes back in the page; a "noback=1" page leaves the screen
        shadowOf(web).pushEntryToHistory(url);
        // With two entries in the history, the first back press goes back inside the WebView:
        // goBack is counted once and the activity stays open.
        shadowOf(web).pushEntryToHistory(server.baseUrl() + "/h5/news/1");
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // Once the current entry carries noback=1, back finishes the screen instead. The goBack
        // count stays at 1, which shows that no second in-page step was taken.
        shadowOf(web).pushEntryToHistory(server.baseUrl() + "/h5/pay?noback=1");
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertTrue(page.isFinishing());
    }

    /**
     * Recreation tears the activity down and builds it again. The frame fl must then hold one
     * child, and the new WebView's chrome client must still drive the new header.
     */
    @Test
    public void aTurnedWebPageStillShowsOnePageThatFollowsItsTitle() throws Exception {
        String url = server.baseUrl() + "/h5/news";
        // Builds the page from a hand-made intent with the url extra. The controller is kept so
        // that the same activity can be recreated.
        ActivityController<WebActivity> c = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("url", url)).setup();
        c.recreate();                                               // e.g. the phone is turned
        WebActivity page = c.get();
        // A child count of 1 in R.id.fl means the rebuilt screen attached a single WebView rather
        // than stacking a second one.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.fl)).getChildCount());
        WebView web = page.findViewById(R.id.wv);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "课程资讯");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("课程资讯", ((FrameContentBinding) bindingOf(page)).titleBinding.titleText.getText().toString());
    }

    @Test
    public void theMessagesDialogOpensTheListNamedInItsIntent() throws Exception {
        // Signs in first, because the list this dialog leads to asks the server for this student's
        // messages.
        signIn("13800000001");
        // The type is put as a Serializable so the putExtra overload for serializables is chosen.
        // The message-centre type gives two buttons, confirm and cancel.
        Intent intent = new Intent(app, DialogActivity.class).putExtra("content", "您有新的消息")
                .putExtra("type", (Serializable) DialogActivity.TYPE_2_MESSAGE_CENTER);
        DialogActivity dialog = open(DialogActivity.class, intent);
        Button yes = dialog.findViewById(R.id.btnYes);
        assertEquals("查看消息", yes.getText().toString());
        assertEquals("取消", ((Button) dialog.findViewById(R.id.btnNo)).getText().toString());
        // Confirming finishes the dialog and starts ListActivity with clazz set to the
        // MessageCenter class name.
        tap(yes);
        assertTrue(dialog.isFinishing());
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MessageCenter.class.getName(), next.getStringExtra("clazz"));

        ListActivity list = open(ListActivity.class, next);
        // ListActivity built its view model from the clazz extra, so the model is a MessageCenter.
        assertTrue(list.getViewModel() instanceof MessageCenter);
        RecyclerListBinding b = bindingOf(list);
        // First waits for the POST to the message list path in the server's request log, then for
        // the adapter to hold at least one row. With rows present, the list is visible and the
        // empty tip is gone.
        waitFor("the message list", () -> server.requests().contains("POST /px-uci/message/list"));
        RecyclerView rv = b.recyclerView;
        waitFor("the student's messages", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, b.emptyTipBinding.getRoot().getVisibility());

        // the schedule notice opens today's schedule; a notice of no known type has one button
        DialogActivity schedule = open(DialogActivity.class, new Intent(app, DialogActivity.class).putExtra("content", "明天有课")
                .putExtra("type", (Serializable) DialogActivity.TYPE_2_COURSE_ACTIVITY));
        // The course type gives the confirm button the schedule label, and tapping it starts
        // ClassScheduleActivity.
        assertEquals("查看课表", ((Button) schedule.findViewById(R.id.btnYes)).getText().toString());
        tap(schedule.findViewById(R.id.btnYes));
        assertEquals(ClassScheduleActivity.class.getName(), shadowOf(schedule).getNextStartedActivity().getComponent().getClassName());
        // Without a type extra the dialog shows the single button and hides the two-button row
        // llTwo.
        DialogActivity plain = open(DialogActivity.class, new Intent(app, DialogActivity.class).putExtra("content", "通知"));
        assertEquals(View.VISIBLE, plain.findViewById(R.id.btnSingle).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.llTwo).getVisibility());

        // a list without its view model's name closes at once
        ListActivity bare = Robolectric.buildActivity(ListActivity.class, new Intent(app, ListActivity.class)).create().get();
        // Only create() is run, not setup(). The activity already finishes during creation when
        // clazz is missing, so the later lifecycle steps are not needed to see it.
        assertTrue(bare.isFinishing());
    }

    @Test
    public void theEmptyPageTheTipAndTheTextEntryShowWhatTheyAreGiven() throws Exception {
        BaseActivity host = host();
        // EmptyActivity.start takes a title, a tip and a drawable resource. The page shows the
        // title in the header, the tip text and an icon drawable.
        EmptyActivity.Companion.start(host, "课后作业", "暂无作业", R.drawable.ic_empty_curriculum);
        EmptyActivity empty = open(EmptyActivity.class, shadowOf(host).getNextStartedActivity());
        TitleTipBinding e = bindingOf(empty);
        assertEquals("课后作业", e.titleBinding.titleText.getText().toString());
        assertEquals("暂无作业", e.tipBinding.tipText.getText().toString());
        assertNotNull(e.tipBinding.iconImage.getDrawable());
        // without a tip there is nothing to show: the page closes
        EmptyActivity none = Robolectric.buildActivity(EmptyActivity.class,
                new Intent(app, EmptyActivity.class).putExtra("title", "课后作业")).create().get();
        // The intent carries a title but no tip, and the page finishes during creation, again
        // observed after create() alone.
        assertTrue(none.isFinishing());

        // the sign-up notice of the user's school, from the server, in the tip page
        signIn("13800000001");
        HashMap<String, Object> params = new HashMap<>();
        // The request carries the signed-in user's school code. TipDialogLauncher, given the host,
        // answers the reply by starting the tip page from that host.
        params.put("schoolCode", UserSession.instance.getUser().getSchoolCode());
        HttpCacheRequest notice = new HttpCacheRequest("/px-orderi/appOrder/getSignUpNotice");
        notice.setParams(params);
        notice.executeWithListener(new TipDialogLauncher(host));
        // peek leaves the intent queued so the next line can take it with getNextStartedActivity.
        // The reply arrives asynchronously, which is why the test waits.
        waitFor("the tip page", () -> shadowOf(host).peekNextStartedActivity() != null);
        TipActivity tip = open(TipActivity.class, shadowOf(host).getNextStartedActivity());
        TipBinding t = bindingOf(tip);
        assertEquals("报名须知", t.commonTitle.titleText.getText().toString());
        String shown = t.textView.getText().toString();
        // The notice must be non-empty, must not be the placeholder text and must contain no
        // literal break tags, so markup in the reply is rendered rather than shown as raw text.
        assertFalse(shown, shown.isEmpty() || shown.equals("暂无"));
        assertFalse(shown, shown.contains("<br/>"));

        // the text entry returns what was typed under "content"
        CouponBinder.CouponInitInfo info = new CouponBinder.CouponInitInfo();
        info.setTitle("修改昵称");
        info.setText("小雨");
        EditTextActivity.Companion.start(host, info);
        EditTextActivity edit = open(EditTextActivity.class, shadowOf(host).getNextStartedActivity());
        InputFieldBinding f = bindingOf(edit);
        assertEquals("修改昵称", f.commonTitle.titleText.getText().toString());
        assertEquals("小雨", f.editText.getText().toString());
        // The main looper is idled after typing so that any work posted by the text change has run
        // before the action button is tapped.
        f.editText.setText("林小雨");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(f.actionButton);
        assertTrue(edit.isFinishing());
        // The action finishes the screen with RESULT_OK and the edited text under content.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("林小雨", shadowOf(edit).getResultIntent().getStringExtra("content"));
    }
}
