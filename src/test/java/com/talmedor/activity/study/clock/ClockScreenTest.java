package com.talmedor.activity.study.clock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.comment.net.HttpCacheRequest;
import app.comment.net.SessionHolder;
import app.dialog.util.SdkConfig;
import app.session.UserSession;

import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.comment.bean.User;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandinServer;

/**
 * What the clock-in screen tests share (issue 11): the server stand-in behind the app's base URL,
 * student ST0001 (13800000001) signed in, and waiting for replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class ClockScreenTest {
    protected StandinServer server;
    protected Application app;

    @Before
    public void signIn() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ToastUtils.init(app, null);
        server = StandinServer.start(0);
        HttpCacheRequest.setBaseUrl(server.baseUrl());
        UserSession.instance.setToken("Token " + server.state().signIn("13800000001"));
        // the signed-in user, kept as the app keeps it (a typed callback: the reply is parsed by its type)
        new HttpCacheRequest("/px-uci/user/findByMobileOrId").execute(new Function1<User, Unit>() {
            @Override
            public Unit invoke(User user) {
                SessionHolder.userData.setValue(user);
                return Unit.INSTANCE;
            }
        });
        waitFor("the signed-in user", () -> UserSession.instance.getUser() != null);
    }

    @After
    public void stopServer() {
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

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The binding of a list's row, laid out as the screen shows it. */
    protected static <T extends ViewDataBinding> T row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        T binding = DataBindingUtil.getBinding(holder.itemView);
        binding.executePendingBindings();
        return binding;
    }

    /** The activity the given one started last (and takes it off the list). */
    protected static Intent started(Activity from) throws InterruptedException {
        waitFor("a started activity", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The student's clock-in of a task as the server stand-in keeps it, or null. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> clockOf(int taskId, String studentCode) {
        for (Map<String, Object> k : (List<Map<String, Object>>) server.state().read("clocks")) {
            if (String.valueOf(taskId).equals(String.valueOf(k.get("taskId"))) && studentCode.equals(k.get("studentCode"))) {
                return k;
            }
        }
        return null;
    }
}
