package com.talmedor;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.lifecycle.LiveData;

import java.lang.reflect.Field;

import kotlin.Lazy;

import okhttp3.Dispatcher;

import app.comment.net.SessionHolder;
import app.net.request.HttpManager;
import app.session.SessionObservers;
import app.session.UserSession;

import com.selrevan.mylibrary.ToastUtils;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric runs every test in one JVM and makes a fresh Application for each, while some state
 * lives in static fields as long as the process: Tinker's instance (a second install is refused:
 * "Tinker instance is already set"), the alert style and the crash handler that an earlier test's
 * Application set, FileProvider's folders of an earlier test's files, when the main screen last
 * checked for updates, how many activities are started, the session that an earlier test kept, and
 * the HTTP calls an earlier test's screens left running. Before each test's Application is made, this puts them back as a new process has
 * them. Robolectric finds it through META-INF/services.
 */
public class ProcessStateReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        clear("com.tencent.tinker.lib.tinker.Tinker", "sInstance", null);
        clear("com.tencent.tinker.lib.tinker.Tinker", "sInstalled", false);
        clear("com.tencent.tinker.lib.util.UpgradePatchRetry", "sInstance", null);
        try {
            Object alertLayout = Class.forName("com.talmedor.app.student.R$layout", false, getClass().getClassLoader())
                    .getField("dialog_alert").get(null);
            clear("app.dialog.alert.AlertDialogViewModel", "layoutId", alertLayout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reset the alert style", e);
        }
        Thread.setDefaultUncaughtExceptionHandler(null);
        clear("androidx.core.content.FileProvider", "sCache", new java.util.HashMap<>());
        if (Looper.getMainLooper() == null) {
            return;   // the first test in this class loader: nothing of the app has run yet
        }
        clear("app.dialog.ActivityNavigator", "lastCheckTime", 0L);
        clear("com.talmedor.MyApplicationLike", "activityActiveCount", 0);
        endHttpCalls();
        if (ToastUtils.getContext() != null) {   // else no session was read yet
            freshSession();
        }
    }

    /** The session as a new process reads it from an empty store: nothing kept, nobody observing. */
    private void freshSession() {
        try {
            for (Object data : new Object[] {SessionHolder.userData, SessionHolder.tokenData,
                    SessionObservers.addressLiveData, field(UserSession.class, "gradeData").get(UserSession.instance)}) {
                field(SessionHolder.Stored.class, "latest").set(data, null);
                fresh((LiveData<?>) data, null);
            }
            fresh(UserSession.loginState, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reset the session", e);
        }
    }

    private static void fresh(LiveData<?> data, Object value) throws ReflectiveOperationException {
        field(LiveData.class, "mData").set(data, value);
        field(LiveData.class, "mVersion").set(data, 0);
        field(LiveData.class, "mObservers").set(data, new SafeIterableMap<>());
        field(LiveData.class, "mActiveCount").set(data, 0);
    }

    /** A declared field of the type, made accessible. */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Cancels the app's HTTP calls that are still running, waits until none runs, and drops the
     * replies they already posted to the main looper, so that none of them runs in this test.
     */
    private void endHttpCalls() {
        try {
            if (!((Lazy<?>) field(HttpManager.class, "manager$delegate").get(null)).isInitialized()) {
                return;
            }
            HttpManager manager = HttpManager.getInstance();
            Dispatcher dispatcher = manager.getClient().dispatcher();
            dispatcher.cancelAll();
            long end = System.currentTimeMillis() + 10000;
            while (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            ((Handler) field(HttpManager.class, "mainHandler").get(manager)).removeCallbacksAndMessages(null);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException("cannot end the HTTP calls of an earlier test", e);
        }
    }

    private void clear(String className, String fieldName, Object value) {
        try {
            field(Class.forName(className, false, getClass().getClassLoader()), fieldName).set(null, value);
        } catch (ClassNotFoundException e) {
            // Tinker is not on this build's class path: nothing to clear
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reset " + className + "." + fieldName, e);
        }
    }
}
