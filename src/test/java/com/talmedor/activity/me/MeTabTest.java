/*
 * Checks the Me tab inside MainActivity, signed in and signed out. openMeTab first sets the static
 * ActivityNavigator.lastCheckTime, starts the main screen and taps the Me radio button. It then
 * finds the MeFragment among the attached fragments and drains every activity the main screen
 * started on its own before returning the fragment's binding; the @After method puts the static
 * back to 0. The signed-in test redeems a coupon through HttpCacheRequest before opening the tab,
 * so the tab has unread marks to show. It then taps each entry, checks the started Intent and, for
 * the coupon entry, the read flag kept in the server's modelTabs.
 */
package com.talmedor.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import android.os.SystemClock;

import app.comment.net.HttpCacheRequest;
import app.dialog.ActivityNavigator;
import app.home.MeFragment;
import app.ui.binding.MeFragmentBinding;

import com.talmedor.activity.MainActivity;
import com.talmedor.activity.user.LoginActivity;
import com.talmedor.app.student.R;
import com.talmedor.comment.activity.ListActivity;
import com.talmedor.vm.me.MessageCenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The Me tab — the user, the message dot, the coupon read mark, the entries. */
public class MeTabTest extends MeScreenTest {

    /** Starts the app's main screen and turns to the Me tab, as the user does. */
    private MeFragmentBinding openMeTab(MainActivity[] mainOut) throws InterruptedException {
        // Empties the pops held in the server state before the main screen loads.
        server.state().clearPops();
        // the update and patch checks ran within the hour: not again here
        ActivityNavigator.lastCheckTime = Math.max(1, SystemClock.elapsedRealtime());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The one-element array hands the activity back to the caller alongside the returned
        // binding.
        mainOut[0] = main;
        tap(main.findViewById(R.id.rbMe));
        MeFragment me = null;
        // If several MeFragment instances were attached, the loop would keep the last one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) me = (MeFragment) f;
        }
        MeFragmentBinding b = DataBindingUtil.getBinding(me.getView());
        // getNextStartedActivity removes each Intent it returns, so after this loop the queue is
        // empty and the started calls later in a test see only Intents their own taps produced.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opened by itself (update check) is not the Me tab's
        }
        return b;
    }

    @After
    public void forgetTheCheck() {
        // The field is static and outlives the test instance, so the value set in openMeTab would
        // otherwise carry over into later tests.
        ActivityNavigator.lastCheckTime = 0;
    }

    @Test
    public void showsTheStudentTheMessageDotAndTheUnreadCoupon() throws Exception {
        signIn("13800000001");
        // a coupon redeemed elsewhere marks the coupon tab unread (and sends a message)
        Map<String, Object> redeem = new HashMap<>();
        redeem.put("couponCode", "XZ2025NEW");
        // The flag is an array so the request callback, a lambda, can set it.
        boolean[] redeemed = {false};
        new HttpCacheRequest("/newcoupon/openapi/coupon/binding/bindingCoupon").setParams(redeem)
                .execute(r -> { redeemed[0] = true; return Unit.INSTANCE; });
        waitFor("the redeemed coupon", () -> redeemed[0]);

        MainActivity[] main = new MainActivity[1];
        MeFragmentBinding b = openMeTab(main);
        waitFor("the student's name", () -> "林小雨".equals(b.tvPhone.getText().toString()));
        // dividerTwo is the message dot and dividerOne the coupon dot; both depend on the redeem
        // above.
        waitFor("the message dot", () -> b.dividerTwo.getVisibility() == View.VISIBLE);
        waitFor("the coupon dot", () -> b.dividerOne.getVisibility() == View.VISIBLE);

        tap(b.rlShare);                                 // 优惠券: read mark, then the coupons
        assertEquals(CouponActivity.class.getName(), className(started(main[0])));
        // Scans modelTabs for the row of student ST0001 and module coupon. It returns true only
        // when that row's isRead is 1; while the row is missing or unread it returns false, so
        // waitFor keeps polling.
        waitFor("the coupon tab read on the server", () -> {
            for (Object t : (List<?>) server.state().read("modelTabs")) {
                Map<?, ?> tab = (Map<?, ?>) t;
                if ("ST0001".equals(tab.get("studentCode")) && "coupon".equals(tab.get("moduleType"))) {
                    return ((Number) tab.get("isRead")).intValue() == 1;
                }
            }
            return false;
        });

        tap(b.rlOrder);                                 // 消息中心
        Intent messages = started(main[0]);
        assertEquals(ListActivity.class.getName(), className(messages));
        // The message centre has no screen of its own: a generic ListActivity is started, and the
        // "clazz" extra names the class it shows.
        assertEquals(MessageCenter.class.getName(), messages.getStringExtra("clazz"));

        tap(b.tvMessage);                               // 收货地址
        assertEquals(MyAddressActivity.class.getName(), className(started(main[0])));
        tap(b.tvCoupon);                                // 帮助与反馈
        Intent help = started(main[0]);
        assertEquals(HelpFeedbackActivity.class.getName(), className(help));
        // The default passed to getBooleanExtra is true, so the assertion holds only if the extra
        // is present and false.
        assertFalse(help.getBooleanExtra("isShowFeedBack", true));
        tap(b.tvAddress);                               // 设置
        assertEquals(SettingActivity.class.getName(), className(started(main[0])));
    }

    @Test
    public void signedOutTheAccountEntryOpensTheLogin() throws Exception {
        MainActivity[] main = new MainActivity[1];
        MeFragmentBinding b = openMeTab(main);
        // Signed out, the name field shows the login prompt in place of a name, and the message
        // dot stays hidden.
        waitFor("the login prompt", () -> "去登录".equals(b.tvPhone.getText().toString()));
        assertTrue(b.dividerTwo.getVisibility() != View.VISIBLE);
        tap(b.rlSetting);
        assertEquals(LoginActivity.class.getName(), className(started(main[0])));
    }
}
