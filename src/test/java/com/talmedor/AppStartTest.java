package com.talmedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.comment.net.HttpCacheRequest;
import app.dialog.ActivityNavigator;
import app.dialog.util.SdkConfig;
import app.session.UserSession;

import com.lib.core.util.CacheStore;
import com.selrevan.mylibrary.ToastUtils;
import com.talmedor.activity.CourseDetailActivity;
import com.talmedor.activity.GuideActivity;
import com.talmedor.activity.MainActivity;
import com.talmedor.activity.home.RenewalsActivity;
import com.talmedor.activity.home.SelectClassActivity;
import com.talmedor.activity.me.SpecialDetailActivity;
import com.talmedor.activity.user.LoginActivity;
import com.talmedor.app.student.R;
import com.talmedor.bean.Address;
import com.talmedor.bean.Grade;
import com.talmedor.bean.SpecialOfferListMode;
import com.talmedor.bean.order.ClassDetail;
import com.talmedor.comment.activity.ListActivity;
import com.talmedor.comment.bean.User;
import com.talmedor.homework.activity.HomeworkActivity;
import com.talmedor.homework.activity.RemindDialogActivity;
import com.talmedor.homework.activity.ResultActivity;
import com.talmedor.homework.bean.HomeworkPop;
import com.talmedor.homework.bean.JobDetail;
import com.talmedor.homework.vm.HomeworkList;
import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.tinker.Tinker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.server.StandinServer;

/**
 * The start of the app, against the server stand-in: the Application, the splash with its
 * first-run guide and privacy dialog, the deep links, the main screen's homework reminder and the
 * patch result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AppStartTest {
    /**
     * Static because it is started once per class; its state is reset before each test.
     */
    private static StandinServer server;

    /**
     * The MyApplication that Robolectric built for the current test.
     */
    private Application app;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandinServer.start(0);
        // read by the Application (SdkConfig.serverUrl), which Robolectric makes before each test
        System.setProperty("app.server.url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("app.server.url");
        server.stop();
    }

    @Before
    public void setUp() {
        // Clears whatever server.state() held from the previous test, such as sign-ins, pop
        // messages and corrections.
        server.state().reset();
        app = RuntimeEnvironment.getApplication();
        UserSession.instance.setToken(null);
        UserSession.instance.setUser(null);
        UserSession.instance.setGrade(null);
        // Grade and address are cleared too, because the reminder and deep-link tests set them.
        UserSession.instance.setAddress(null);
    }

    @After
    public void tearDown() {
        UserSession.instance.setToken(null);
        UserSession.instance.setUser(null);
    }

    @Test
    public void applicationJoinsServerSdksAndLifecycle() {
        assertTrue(app instanceof MyApplication);
        assertTrue(Tinker.isTinkerInstalled());
        assertEquals(app, ToastUtils.getContext());
        assertEquals(server.baseUrl(), HttpCacheRequest.getBaseUrl());

        // activities started and stopped are counted; the last one stopped allows a new patch check
        assertEquals(0, MyApplicationLike.activityActiveCount);
        // setup() runs create, start and resume, which brings the count to 1.
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        assertEquals(1, MyApplicationLike.activityActiveCount);
        // A non-zero value so the test can see the reset that follows.
        ActivityNavigator.lastCheckTime = 5L;
        // Stopping the only started activity drops the count back to 0, which also zeroes
        // lastCheckTime.
        guide.pause().stop();
        assertEquals(0, MyApplicationLike.activityActiveCount);
        assertEquals(0L, ActivityNavigator.lastCheckTime);

        // a 401 (the login callback) ends the session and opens the login screen
        UserSession.instance.setToken("Token x");
        // Calls the callback the way the network layer does on a 401, passing false.
        SdkConfig.login.invoke(false);
        assertNull(UserSession.instance.getToken());
        assertStarted(LoginActivity.class, nextStarted());
    }

    @Test
    public void firstRunShowsGuideThenPrivacyDialogAndAgreeingOpensMain() {
        // Started from the launcher intent with the "init" preference unset, which gives the
        // first-run path.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();

        Intent guideIntent = nextStarted();
        assertStarted(GuideActivity.class, guideIntent);
        // Built from the intent the splash queued, since Robolectric does not start it.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp);
        // The guide has four pages; the first shown text is the first page's title.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("【全新首页】", visibleTexts(pager).get(0));
        // Jumps to index 3, the last page, without smooth scrolling; idle() lets it lay out so its
        // button is shown.
        pager.setCurrentItem(3, false);
        idle();
        View button = shownView(pager, R.id.btn);
        assertNotNull("the last page's button", button);
        button.performClick();
        assertTrue(guide.isFinishing());

        // a second later the privacy dialog shows over the splash
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Searches every window for a shown tv_submit view rather than the splash's own view tree.
        View dialog = popupWith(R.id.tv_submit);
        assertNotNull("the privacy dialog", dialog);
        String content = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        assertTrue(content, content.contains("《用户服务协议》") && content.contains("《隐私政策》"));

        dialog.findViewById(R.id.tv_submit).performClick();
        // Agreeing stores "init" as false, which is what laterRunGoesStraightToMain sets to skip
        // the guide.
        assertFalse(CacheStore.prefs().getBoolean("init", true));
        // agreeing asks for the permissions, then opens the main screen whatever the answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                shadowOf(splash.get()).getLastRequestedPermission();
        assertNotNull(request);
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        // Every permission is denied, to show that the main screen opens anyway.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Robolectric does not answer permission requests, so the result is handed to the splash
        // directly.
        splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertStarted(MainActivity.class, nextStarted());
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void laterRunGoesStraightToMain() {
        // commit() writes synchronously, so the flag is in place before the splash reads it.
        CacheStore.prefs().edit().putBoolean("init", false).commit();

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();

        Intent main = nextStarted();
        assertStarted(MainActivity.class, main);
        // A plain launch passes checkId 0; the -1 default would reveal a missing extra.
        assertEquals(0, main.getIntExtra("checkId", -1));
        assertTrue(splash.get().isFinishing());
        // Nothing else is queued: on a later run the guide is not opened.
        assertNull(nextStarted());
    }

    @Test
    public void deepLinksOpenTheirScreensAndUnknownPathsToast() {
        // Skips the first-run flow so each link goes straight through the splash.
        CacheStore.prefs().edit().putBoolean("init", false).commit();
        signIn();
        // The /class/list link reads this city's code and passes it on as cityCode.
        Address city = new Address();
        city.setCode("320300000000");
        UserSession.instance.setAddress(city);

        // Query parameters become extras: classCode fills a ClassDetail, and source=1 becomes the
        // integer 1.
        Intent course = follow(link("/course/detail?classCode=C2025A01&schoolCode=XZ01&source=1"));
        assertStarted(CourseDetailActivity.class, course);
        assertEquals("C2025A01", ((ClassDetail) course.getSerializableExtra("detail")).getClassCode());
        assertEquals(1, course.getSerializableExtra("source"));

        Intent classes = follow(link("/class/list"));
        assertStarted(SelectClassActivity.class, classes);
        assertEquals("320300000000", classes.getStringExtra("cityCode"));

        assertStarted(RenewalsActivity.class, follow(link("/class/renewals")));

        // csItemCode is carried into the JobDetail under "job".
        Intent homework = follow(link("/hws/hw-answer/homework-detail?csItemCode=C2025A01-02"));
        assertStarted(HomeworkActivity.class, homework);
        assertEquals("C2025A01-02", ((JobDetail) homework.getSerializableExtra("job")).getCsItemCode());

        Intent pending = follow(link("/hws/hw-answer/unanswered-homework"));
        assertStarted(ListActivity.class, pending);
        // The generic list screen is told which class to show by its name in "clazz".
        assertEquals(HomeworkList.class.getName(), pending.getStringExtra("clazz"));

        Intent special = follow(link("/special/detail?orderId=B20250001"));
        assertStarted(SpecialDetailActivity.class, special);
        assertEquals("B20250001", ((SpecialOfferListMode) special.getSerializableExtra("detail")).getOrderId());

        // The second path is the course link without schoolCode and source; it is rejected in the
        // same way as an unknown path.
        for (String path : new String[]{"/no/such/page", "/course/detail?classCode=C2025A01"}) {
            ShadowToast.reset();
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link(path)).setup();
            idle();
            assertEquals(path, "页面不存在！", latestToast());
            // the link is dropped and the app starts as from the launcher
            assertStarted(MainActivity.class, nextStarted());
            // Destroys this splash so the next iteration starts with a new one.
            splash.pause().stop().destroy();
        }
    }

    /**
     * At the main screen's start a published homework's reminder asks to do it now, and OK opens it;
     * a homework corrected since is offered to view at the next start, and OK opens its result.
     */
    @Test
    public void pendingHomeworkReminderOpensRemindDialog() {
        // MainActivity runs with a signed-in session and a set grade.
        signIn();
        Grade grade = new Grade();
        grade.setId(5);
        grade.setName("五年级");
        UserSession.instance.setGrade(grade);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        // Other screens the main screen starts first are passed over and dropped.
        Intent remind = awaitStarted(RemindDialogActivity.class);
        HomeworkPop pop = (HomeworkPop) remind.getSerializableExtra("pop");
        assertEquals("HWS_PUBLISH", pop.getNewsType());
        assertEquals("C2025A01-02", pop.getExtend());
        // The test accepts either HTTP method for the pop-message request.
        assertTrue(server.requests().contains("POST /hws/hw-answer/pop-message")
                || server.requests().contains("GET /hws/hw-answer/pop-message"));

        // Built from the reminder's intent; the button texts tell a homework to do apart from a
        // corrected one to view.
        RemindDialogActivity dialog = Robolectric.buildActivity(RemindDialogActivity.class, remind).setup().get();
        assertEquals("去做作业", ((TextView) dialog.findViewById(R.id.btn_ok)).getText().toString());
        assertEquals("等会再做", ((TextView) dialog.findViewById(R.id.tv_cancel)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("分数的意义"));
        dialog.findViewById(R.id.btn_ok).performClick();
        // OK opens HomeworkActivity for job J1001.
        assertEquals("J1001", ((JobDetail) awaitStarted(HomeworkActivity.class).getSerializableExtra("job")).getJobId());

        // the teacher corrects J1000 again: the next start offers to view it, OK opens the result
        server.state().clearPops();
        assertTrue(server.state().correctHomework("J1000", "ST0001", 95, "很棒"));
        // Stopping and starting the main screen again runs its start-time check a second time.
        main.pause().stop().start();
        RemindDialogActivity corrected = Robolectric.buildActivity(RemindDialogActivity.class,
                awaitStarted(RemindDialogActivity.class)).setup().get();
        assertEquals("查看", ((TextView) corrected.findViewById(R.id.btn_ok)).getText().toString());
        assertEquals("等会查看", ((TextView) corrected.findViewById(R.id.tv_cancel)).getText().toString());
        corrected.findViewById(R.id.btn_ok).performClick();
        // The result screen receives the job with status 3.
        assertEquals(Integer.valueOf(3), ((JobDetail) awaitStarted(ResultActivity.class).getSerializableExtra("job")).getJobStatus());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Cancel closes the dialog.
        corrected.findViewById(R.id.tv_cancel).performClick();
        assertTrue(corrected.isFinishing());
    }

    @Test
    public void successfulPatchDeletesRawPatchToastsAndRestartsOnScreenOff() throws IOException {
        // A small file in the app's files directory, so the test can check that it is deleted.
        File raw = new File(app.getFilesDir(), "patch_signed.apk");
        try (FileOutputStream out = new FileOutputStream(raw)) {
            out.write(new byte[]{1, 2, 3});
        }
        PatchResult result = new PatchResult();
        result.isSuccess = true;
        result.rawPatchFilePath = raw.getAbsolutePath();

        // as the patch process hands its result over
        AbstractResultService.runResultService(app, result, TinkerResultService.class.getName());
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        ServiceController<TinkerResultService> service = Robolectric.buildService(TinkerResultService.class, started).create();
        service.startCommand(0, 1);

        // Waits for the toast because the service does its work off the main thread.
        assertEquals("已经加载了一个热更新，下一次生效！", await(() -> latestToast()));
        assertFalse(raw.exists());
        // the service registers its receiver just after the toast, on its own thread
        List<TinkerResultService.ScreenOffReceiver> receivers = await(() -> {
            List<TinkerResultService.ScreenOffReceiver> found = new ArrayList<>();
            for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
                if (wrapper.getBroadcastReceiver() instanceof TinkerResultService.ScreenOffReceiver
                        && wrapper.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF)) {
                    found.add((TinkerResultService.ScreenOffReceiver) wrapper.getBroadcastReceiver());
                }
            }
            // Returning null keeps await polling until the receiver is registered.
            return found.isEmpty() ? null : found;
        });
        // Exactly one screen-off receiver: it is not registered twice.
        assertEquals(1, receivers.size());

        // on screen off the app is restarted from its launcher a second later
        receivers.get(0).onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // The restart is checked through the next alarm's PendingIntent, which must start
        // SplashActivity.
        PendingIntent operation = alarms.getNextScheduledAlarm().operation;
        assertTrue(shadowOf(operation).isActivityIntent());
        assertStarted(SplashActivity.class, shadowOf(operation).getSavedIntent());
    }

    // ---- helpers

    private void signIn() {
        String accessToken = server.state().signIn("13800000001");
        User user = new User();
        user.setMobile("13800000001");
        user.setStudentCode("ST0001");
        user.setSchoolCode("XZ01");
        user.setStudentName("林小雨");
        UserSession.instance.setUser(user);
        UserSession.instance.setToken("Token " + accessToken);
    }

    private Intent launcher() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails when the manifest declares no launcher activity.
        assertNotNull("the manifest's launcher", intent);
        return intent;
    }

    private Intent link(String pathAndQuery) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("talmedor://student" + pathAndQuery));
        intent.setPackage(app.getPackageName());
        List<?> handlers = app.getPackageManager().queryIntentActivities(intent, 0);
        // Exactly one activity must resolve the link; the class is then set explicitly so
        // Robolectric builds the splash.
        assertEquals("the manifest lets the link reach the splash", 1, handlers.size());
        intent.setClassName(app, SplashActivity.class.getName());
        return intent;
    }

    /**
     * Opens the splash for a link as Android does and hands back the screen it starts (after the
     * requests it makes); the splash closes once that screen covers it.
     */
    private Intent follow(Intent link) {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link).setup();
        Intent next = await(this::nextStarted);
        // isFinishing is checked after pause, the point at which the new screen would cover the
        // splash.
        splash.pause();
        assertTrue(link.getDataString(), splash.get().isFinishing());
        splash.stop().destroy();
        return next;
    }

    /** The next started screen of that class, passing over the others started before it. */
    private Intent awaitStarted(Class<? extends Activity> screen) {
        return await(() -> {
            Intent next;
            // Drains the queue: intents for other classes are thrown away, not put back. An empty
            // queue gives null, so await keeps polling.
            while ((next = nextStarted()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) return next;
            }
            return null;
        });
    }

    private Intent nextStarted() {
        // Each call removes the intent it returns from the shadow's queue.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertStarted(Class<? extends Activity> expected, Intent intent) {
        assertNotNull("no screen started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the requests to the server stand-in finish: runs the main looper until [what] gives a value. */
    private static <T> T await(Supplier<T> what) {
        // Polls for 10 s; when no value arrives, assertNotNull fails with "timed out".
        long end = System.currentTimeMillis() + 10_000;
        T value;
        while ((value = what.get()) == null && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Supplier cannot throw checked exceptions, so an interrupt becomes a test
                // failure.
                throw new AssertionError(e);
            }
        }
        assertNotNull("timed out", value);
        return value;
    }

    private static String latestToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        View view = ShadowToast.getLatestToast().getView();
        // Toasts with a custom TextView are read from that view; others use the text the shadow
        // recorded.
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The pop-up window (not an activity's window) that holds a view with [id]. */
    private View popupWith(int id) {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View root : windows.getViews()) {
            // Returns the first window, in the window manager's order, whose tree holds a shown
            // view with the id.
            View view = root.findViewById(id);
            if (view != null && view.isShown()) return root;
        }
        return null;
    }

    private static View shownView(View root, int id) {
        // Depth-first, so the first match in child order wins.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownView(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped together with its children; unlike AppRun's collect, newlines
        // in the text are kept.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
