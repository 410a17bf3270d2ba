/*
 * Checks two reporting paths against the test server. A failed order lookup through
 * RequestUtils.orderDetail must upload a log holding the request path, its parameters and the
 * server's error, and must call the fail callback with code 2. A crash on another thread must
 * reach the server through the CrashHandler that SdkInitializer installs. When the server can't be
 * reached, the report is kept as a file and is sent, then deleted, at the next init. keepHandler
 * and restoreHandler restore the default handler and CrashHandler's static fields around each
 * test.
 */
package com.talmedor.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.base.RequestUtils;
import app.dialog.CrashHandler;
import app.dialog.SdkInitializer;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.user.AccountScreenTest;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The app's logs (LogUploader, OrderInfoLogger) and its crash reports (SdkInitializer). */
public class LogsAndCrashReportsTest extends AccountScreenTest {
    /**
     * The process-wide default handler from before the test; installing CrashHandler replaces it
     * for every thread, so it must be put back.
     */
    private Thread.UncaughtExceptionHandler before;

    @Before
    public void keepHandler() {
        before = Thread.getDefaultUncaughtExceptionHandler();
        // Cleared so each test starts with no CrashHandler left over from an earlier one.
        CrashHandler.instance = null;
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(before);
        CrashHandler.instance = null;
        CrashHandler.url = null;
    }

    @Test
    public void aFailedOrderLookupIsLoggedToTheServer() throws Exception {
        signIn("13800000001");
        Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AtomicInteger failed = new AtomicInteger();
        // Both lambdas return Unit.INSTANCE because they implement Kotlin function types; the
        // first one receives the failure code.
        RequestUtils.orderDetail((BaseActivity) activity, "NO-SUCH-ORDER", code -> {
            failed.set(code);
            return Unit.INSTANCE;
        }, order -> Unit.INSTANCE);
        // The log upload and the fail callback arrive separately, so each is waited for on its
        // own.
        waitFor("the log upload", () -> !server.state().logs().isEmpty());
        waitFor("the fail callback", () -> failed.get() == 2);
        Map<String, Object> log = server.state().logs().get(0);
        String content = (String) log.get("content");
        assertTrue(content, content.contains("/px-orderi/order/info 请求参数:"));
        assertTrue(content, content.contains("NO-SUCH-ORDER"));
        assertTrue(content, content.contains("订单不存在"));
        assertEquals(app.getPackageName(), log.get("app_name"));
        waitFor("the upload's toast", () -> "提交成功".equals(toast()));
    }

    @Test
    public void aCrashIsReportedAndAnUnsentReportGoesAtTheNextStart() throws Exception {
        SdkInitializer.INSTANCE.init(app, server.baseUrl() + "/api/android/error");
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("报名页崩溃");
        }, "worker");
        crashing.start();
        // The report count is checked right after join, so the report must be sent before the
        // crashing thread ends.
        crashing.join(10000);
        List<Map<String, Object>> reports = server.state().crashReports();
        assertEquals(1, reports.size());
        String content = (String) reports.get(0).get("content");
        assertTrue(content, content.contains("IllegalStateException: 报名页崩溃"));
        assertTrue(content, content.contains("thread: worker"));
        assertEquals(app.getPackageName(), reports.get(0).get("app_name"));

        // the server can't be reached: the report stays on the device ...
        CrashHandler.url = "http://127.0.0.1:9/api/android/error";
        Thread second = new Thread(() -> {
            throw new IllegalArgumentException("离线崩溃");
        }, "worker-2");
        second.start();
        second.join(15000);
        // The unsent report stays as one file in the app's crash directory, while the server still
        // holds only the first report.
        File[] kept = new File(app.getFilesDir(), "crash").listFiles();
        assertEquals(1, kept.length);
        assertEquals(1, server.state().crashReports().size());
        // ... and goes at the next start, then is deleted
        SdkInitializer.INSTANCE.init(app, server.baseUrl() + "/api/android/error");
        // The second init sends the kept report, so the count reaches 2 and the newest report
        // holds the offline crash.
        waitFor("the kept report", () -> server.state().crashReports().size() == 2);
        assertTrue(((String) server.state().crashReports().get(1).get("content")).contains("离线崩溃"));
        waitFor("the sent report deleted", () -> new File(app.getFilesDir(), "crash").listFiles().length == 0);
        // The file listed earlier no longer exists once its report has been sent.
        assertFalse(kept[0].exists());
    }
}
