/*
 * Robolectric test of the special-offer flow. It signs in, requests the order list directly and
 * hands the answer to the me tab's callback, which starts the list screen. From the first row it
 * opens the detail and changes area, stage and time through the detail's drop-down popups. It then
 * restarts the list through its controller and checks that the list reloads with the new area.
 * pick holds the steps of one drop-down choice: check the box, let the main looper run, wait for
 * the popup's rows and tap one.
 */
package com.talmedor.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.net.HttpCacheRequest;
import app.coupon.vm.SpecialOfferGroup;
import app.home2.MineViewModel;
import app.home2.SpecialListCallback;
import app.session.UserSession;
import app.share.databinding.RecyclerListBinding;
import app.ui.binding.SpecialOfferBinding;
import app.ui.binding.SpecialOfferBinding2;

import com.talmedor.activity.me.SpecialDetailActivity;
import com.talmedor.comment.activity.ListActivity;
import com.talmedor.vm.me.SpecialList;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** My special offers, one offer's detail, and a change of its area, stage and time. */
public class SpecialOfferTest extends OrderScreenTest {

    /** Checks a drop-down box of the detail and picks the index-th row of the list it opens. */
    private void pick(SpecialDetailActivity screen, CheckBox box, int index, int rows) throws InterruptedException {
        box.setChecked(true);
        // Idling first lets pending main-thread work run, so the row count below is read after
        // that clearing and cannot match stale rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the last list is cleared first
        // The popup's content view is a group whose first child holds one view per choice; rows is
        // the count expected there, and index must be below it.
        ViewGroup list = (ViewGroup) ((ViewGroup) screen.getPopup().getContentView()).getChildAt(0);
        waitFor("the choices of " + box.getText(), () -> list.getChildCount() == rows);
        tap(list.getChildAt(index));
    }

    @Test
    public void listDetailAndAChangeOfAreaStageAndTime() throws Exception {
        signIn("13800000001");
        OrderActivity host = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // Clears the starts queued while the host was built, so the later peek sees only the list
        // screen that the callback starts.
        shadowOf(app).clearNextStartedActivities();
        // The me tab's 特价课程: the server's list goes to the list screen through the tab's callback.
        HashMap<String, Object> params = new HashMap<>();
        // The list is requested for the student code of the current session's user.
        params.put("studentCode", UserSession.instance.getUser().getStudentCode());
        HttpCacheRequest request = new HttpCacheRequest("/px-orderi/bargain/order/list");
        request.setParams(params);
        request.executeWithListener(new SpecialListCallback(new MineViewModel(host)));
        waitFor("the special list", () -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<ListActivity> listController = nextController(ListActivity.class);
        // The view model is kept so its items can be checked after the restart, and offer is kept
        // so the reloaded item can be told from the old one by identity.
        SpecialList list = (SpecialList) listController.get().viewModel;
        SpecialOfferGroup offer = list.getItems().get(0);
        assertEquals("校区：云龙校区", offer.getAreaText());

        RecyclerView rows = ((RecyclerListBinding) listController.get().binding).recyclerView;
        // Measuring and laying out makes the RecyclerView bind its first row, so getChildAt(0) has
        // a binding.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        SpecialOfferBinding row = DataBindingUtil.getBinding(rows.getChildAt(0));
        assertEquals("寒假数学双师特惠班", row.mboundView2.getText().toString());
        tap(row.mboundView0);                                // the detail: the class info first
        waitFor("the detail", () -> shadowOf(app).peekNextStartedActivity() != null);
        SpecialDetailActivity screen = next(SpecialDetailActivity.class);
        SpecialOfferBinding2 b = bindingOf(screen);
        assertEquals("寒假查漏补缺", b.tvTarget.getText().toString());
        assertEquals("最近进班时间：未知", b.tvPrice.getText().toString());
        String firstStage = b.secondCheck.getText().toString();

        pick(screen, b.firstCheck, 1, 2);                    // the other area: stage and time start over
        assertEquals("请选择", b.secondCheck.getText().toString());
        assertEquals("请选择", b.thirdCheck.getText().toString());
        pick(screen, b.secondCheck, 0, 1);
        assertEquals(firstStage, b.secondCheck.getText().toString()); // the same dates there
        // Picking the time completes all three choices, and the save that follows is seen only
        // through the 修改成功 toast.
        pick(screen, b.thirdCheck, 0, 1);
        assertEquals("14:00-16:00", b.thirdCheck.getText().toString());
        waitFor("the change saved", () -> "修改成功".equals(toast()));

        listController.pause().stop().restart().start().resume(); // back on the list: it reloads
        // The reload is recognised by a new first item object rather than by size, since the list
        // holds one item both before and after.
        waitFor("the list reloaded", () -> list.getItems().size() == 1 && list.getItems().get(0) != offer);
        assertEquals("校区：鼓楼校区", list.getItems().get(0).getAreaText());
    }
}
