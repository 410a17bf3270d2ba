package com.talmedor.activity.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.net.HttpCacheRequest;
import app.dialog.binding2.BindingDialogFragment;
import app.dialog.util.SdkConfig;
import app.home.HomeFragment;
import app.session.UserSession;

import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.activity.home.SearchActivity;
import com.talmedor.activity.me.SaveUserCallback;
import com.talmedor.bean.Address;
import com.talmedor.bean.Grade;
import com.talmedor.comment.db.DBHelper;
import com.talmedor.comment.db.HttpCache;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandinServer;

/**
 * What the login and account screen tests share: the server stand-in behind the app's base URL, an
 * empty session, and a way to wait for the replies (they come back on the main looper).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class AccountScreenTest {
    protected StandinServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ToastUtils.init(app, null);
        server = StandinServer.start(0);
        HttpCacheRequest.setBaseUrl(server.baseUrl());
        UserSession.instance.setToken(null);
        UserSession.instance.setUser(null);
        UserSession.cacheVersion = -1;   // the cart count the session kept from an earlier test
        // The reply cache sits in a database that the app opens once a process (DBHelper.instance):
        // each test starts without an earlier test's replies, as on a fresh install.
        DBHelper.Companion.getInstance().getDao(HttpCache.class).deleteBuilder().delete();
    }

    @After
    public void stopServer() throws InterruptedException {
        SdkConfig.login = null;
        UserSession.instance.setToken(null);
        UserSession.instance.setUser(null);
        server.stop();
    }

    /** Runs the main looper until the condition holds (at most 15 s). */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out waiting for: " + what + " (last toast: " + toast() + ")", condition.getAsBoolean());
    }

    /** A tap, a moment after the last one (the app drops a second tap within 300 ms). */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int count(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The binding of a list's row, laid out as the screen shows it. */
    protected static <T extends ViewDataBinding> T row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        T binding = DataBindingUtil.getBinding(holder.itemView);
        binding.executePendingBindings();
        return binding;
    }

    /** The screen the given one started last (taken off the list). */
    protected static Intent started(Activity from) throws InterruptedException {
        waitFor("a started screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The binding of an activity's content view. */
    protected static <T extends ViewDataBinding> T bindingOf(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /** The binding dialog the screen shows now. */
    protected static BindingDialogFragment dialogOf(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        BindingDialogFragment found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BindingDialogFragment && f.isAdded()) found = (BindingDialogFragment) f;
        }
        assertNotNull("no dialog is shown", found);
        return found;
    }

    /**
     * The home tab of student ST0001 (fifth grade, Xuzhou), hosted as the main screen hosts it; the
     * host is the fragment's activity.
     */
    protected HomeFragment signedInHome() throws InterruptedException {
        signIn("13800000001");
        UserSession.instance.setGrade(new Grade(4, "五年级"));
        UserSession.instance.setAddress(new Address("江苏省", "徐州市", "320300000000", false));
        SearchActivity host = Robolectric.buildActivity(SearchActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    /** A signed-in session as the app keeps it: the token, then the user the app fetches. */
    protected void signIn(String mobile) throws InterruptedException {
        UserSession.instance.setToken("Token " + server.state().signIn(mobile));
        new HttpCacheRequest("/px-uci/user/findByMobileOrId").execute(new SaveUserCallback());
        waitFor("the signed-in user", () -> UserSession.instance.getUser() != null);
    }
}
