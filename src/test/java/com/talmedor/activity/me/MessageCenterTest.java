/*
 * Tests the message centre, which the app shows as a generic ListActivity naming MessageCenter in
 * its "clazz" extra. open builds that screen. rowTitled finds a row by its title text, and
 * readOnServer reads one message's read flag from the server state by id. The main test adds a
 * message of a kind the app does not handle, then taps rows of several kinds. It checks where each
 * tap leads, that the server marks the message read, and that the list reloads when the screen
 * comes back.
 */
package com.talmedor.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.share.databinding.RecyclerListBinding;
import app.ui.binding.MessageItemBinding;

import com.talmedor.comment.activity.ListActivity;
import com.talmedor.vm.me.MessageCenter;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The message centre — the list, marking read, routing by the message's kind. */
public class MessageCenterTest extends MeScreenTest {

    /**
     * Returns the controller rather than the activity so a test can later drive the screen through
     * its lifecycle.
     */
    private ActivityController<ListActivity> open() {
        Intent intent = new Intent(app, ListActivity.class).putExtra("clazz", MessageCenter.class.getName());
        return Robolectric.buildActivity(ListActivity.class, intent).setup();
    }

    /**
     * Returns null when no row has the title, which the polling check after the restart relies on
     * while the list reloads.
     */
    private static MessageItemBinding rowTitled(RecyclerListBinding b, String title) {
        for (int i = 0; i < count(b.recyclerView); i++) {
            MessageItemBinding row = row(b.recyclerView, i);
            if (title.equals(row.titleText.getText().toString())) return row;
        }
        return null;
    }

    /**
     * Returns false both when the message is unread and when no message has that id.
     */
    private boolean readOnServer(int id) {
        for (Object m : (List<?>) server.state().read("messages")) {
            if (((Number) ((Map<?, ?>) m).get("id")).intValue() == id) return ((Number) ((Map<?, ?>) m).get("read")).intValue() == 1;
        }
        return false;
    }

    @Test
    public void tappingAMessageMarksItReadAndOpensItsScreen() throws Exception {
        signIn("13800000001");
        // This added message's kind is the one that ends in the unsupported-type toast at the end
        // of the test.
        server.state().addMessage("ST0001", "PX:Survey", "问卷调查", "请填写满意度问卷。", "");
        ActivityController<ListActivity> controller = open();
        ListActivity screen = controller.get();
        RecyclerListBinding b = bindingOf(screen);
        // Eight rows: seven from the server's data for this student plus the one just added.
        waitFor("the messages", () -> count(b.recyclerView) == 8);
        assertEquals(View.VISIBLE, b.recyclerView.getVisibility());

        MessageItemBinding coupon = rowTitled(b, "优惠券到账");
        assertNotNull(coupon);
        // A visible divider marks an unread message; once read it becomes GONE.
        assertEquals(View.VISIBLE, coupon.divider.getVisibility());       // unread
        assertEquals("您有一张秋季新生立减券到账。", coupon.contentText.getText().toString());
        tap(coupon.container);
        assertEquals(CouponActivity.class.getName(), className(started(screen)));
        // Id 3 is the message this test expects the coupon tap to mark read.
        waitFor("the message read on the server", () -> readOnServer(3));

        // back on the list, it reloads and shows the message read
        controller.pause().stop().restart().start().resume();
        waitFor("the message shown read", () -> {
            MessageItemBinding row = rowTitled(b, "优惠券到账");
            return row != null && row.divider.getVisibility() == View.GONE;
        });

        tap(rowTitled(b, "反馈回复").container);          // a feedback reply opens the feedback tab
        Intent help = started(screen);
        assertEquals(HelpFeedbackActivity.class.getName(), className(help));
        // The default here is false, so the extra must be present and true.
        assertTrue(help.getBooleanExtra("isShowFeedBack", false));

        tap(rowTitled(b, "打卡提醒").container);          // a teacher's task message: read by task, then the task
        Intent task = started(screen);
        assertEquals(com.talmedor.activity.study.clock.TaskDetailsActivity.class.getName(), className(task));
        // A task message is marked read by its task, here message id 4.
        waitFor("the task message read on the server", () -> readOnServer(4));

        tap(rowTitled(b, "问卷调查").container);          // a kind this version does not know
        assertEquals("不支持的消息类型，请升级！", toast());
    }

    @Test
    public void withoutMessagesTheEmptyTipShows() throws Exception {
        signIn("13800000002");                          // an account without students
        RecyclerListBinding b = bindingOf(open().get());
        // With no messages, the list view is hidden and holds no rows.
        waitFor("the empty tip", () -> b.recyclerView.getVisibility() == View.GONE);
        assertEquals(0, count(b.recyclerView));
    }
}
