package com.talmedor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import standin.server.StandinServer;

/**
 * The start command (run.sh): the server stand-in, then the app under Robolectric as a device runs
 * it — the Application first, then the launcher activity and each screen it opens; each screen (and
 * pop-up) is printed with its visible texts and saved as a PNG. On a first run a user closes the
 * guide and agrees to the privacy terms: those two taps are made here too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private final File out = new File(System.getProperty("app.run.out", "target/app-run"));
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Set<View> windowsShown = new HashSet<>();
    private int shots;
    private boolean agreed;

    private static StandinServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandinServer.start(0);
        // where the Application (made next, before the first activity) points the app
        System.setProperty("app.server.url", server.baseUrl());
        System.out.println("server stand-in: " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("app.server.url");
        server.stop();
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        out.mkdirs();
        // a user who allows what the app asks for
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);

        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        for (int quiet = 0; quiet < 60; quiet++) {
            if (step(app)) quiet = 0;
        }
    }

    /** One turn of the host: runs the main thread 100 ms, opens started screens, closes finished ones. */
    private boolean step(Application app) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started != null) {
            stack.peek().pause().stop();
            open(started);
            return true;
        }
        Activity top = stack.peek().get();
        if (top.isFinishing() && stack.size() > 1) {
            stack.pop().pause().stop().destroy();
            stack.peek().restart().resume();
            print(stack.peek().get().getClass().getName() + " (back on top)", stack.peek().get().getWindow().getDecorView());
            return true;
        }
        // a pop-up shows once its activity is on top (on a device it is hidden behind the others)
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            if (window.isShown() && !isActivityWindow(window) && ownedByTop(window, top) && windowsShown.add(window)) {
                print("pop-up over " + top.getClass().getName(), window, top.getWindow().getDecorView());
                return true;
            }
        }
        return userTaps(top, windows.getViews());
    }

    /** The first-run user: swipes the guide to its last page and taps its button; agrees to the terms. */
    private boolean userTaps(Activity top, List<View> windows) {
        if (top instanceof com.talmedor.activity.GuideActivity) {
            ViewPager pager = top.findViewById(com.talmedor.app.student.R.id.vp);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            View button = shownWithId(pager, com.talmedor.app.student.R.id.btn);
            if (button == null) return false;
            System.out.println("  user swipes to the last page and taps \"" + ((TextView) button).getText() + "\"");
            button.performClick();
            return true;
        }
        for (int i = windows.size() - 1; i >= 0 && !agreed; i--) {
            View button = isActivityWindow(windows.get(i)) || !ownedByTop(windows.get(i), top) ? null : withText(windows.get(i), "同意");
            if (button != null) {
                agreed = true;
                System.out.println("  user taps \"同意\"");
                button.performClick();
                return true;
            }
        }
        return false;
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.push(controller);
        windowsShown.add(controller.get().getWindow().getDecorView());
        print(type.getName(), controller.get().getWindow().getDecorView());
    }

    private static boolean ownedByTop(View window, Activity top) {
        return window.getLayoutParams() instanceof WindowManager.LayoutParams
                && ((WindowManager.LayoutParams) window.getLayoutParams()).token == top.getWindow().getDecorView().getWindowToken();
    }

    private boolean isActivityWindow(View window) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getWindow().getDecorView() == window) return true;
        }
        return false;
    }

    /** Prints the screen's visible texts and saves it as a PNG. */
    private void print(String title, View root) throws Exception {
        print(title, root, null);
    }

    /** Prints the screen's visible texts and saves it (drawn over [under], when given) as a PNG. */
    private void print(String title, View root, View under) throws Exception {
        // lets the screen settle as a user looks at it: images load, animations run
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + title + "\n   " + (texts.isEmpty() ? "(no text)" : String.join(" | ", texts)));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            if (under != null) under.draw(canvas);
            root.draw(canvas);
            String name = title.replaceAll("^.*\\.| .*$", "") + (under != null ? "-popup" : "");
            File png = new File(out, String.format("%02d-%s.png", ++shots, name));
            try (FileOutputStream stream = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("   saved " + png.getPath());
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static View withText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View shownWithId(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
