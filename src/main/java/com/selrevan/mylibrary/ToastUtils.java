package com.selrevan.mylibrary;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import androidx.core.content.ContextCompat;
import app.theme.Theme;

/**
 * UI helpers of the whole app: toasts, resources, dp, the screen, posting to the main thread, the
 * application and its package. {@link #init} runs once when the application starts.
 */
public final class ToastUtils {

    /** The main (UI) thread. */
    public static final Thread mainThread = Looper.getMainLooper().getThread();

    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** ID of the channel entry in the APK Signing Block. */
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private static Application context;
    private static Theme theme;
    private static Toast toast;

    private ToastUtils() {
    }

    /**
     * Keeps the application and the toasts' theme. Returns true when this is the app's main
     * process.
     */
    public static boolean init(Application application, Theme toastTheme) {
        context = application;
        theme = toastTheme;
        return isMainProcess(application);
    }

    public static Application getContext() {
        return context;
    }

    /** True in the process named after the package (not in the app's other processes). */
    public static boolean isMainProcess(Context ctx) {
        String name = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            name = Application.getProcessName();
        } else {
            ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            if (manager != null && manager.getRunningAppProcesses() != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        name = info.processName;
                    }
                }
            }
        }
        return TextUtils.isEmpty(name) || name.equals(ctx.getPackageName());
    }

    /** This app's package info (name, version). */
    public static PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Shows a short toast; nothing for an empty message. Callable from any thread. */
    public static void showToast(final String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (Thread.currentThread() != mainThread) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showToast(message);
                }
            });
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        if (theme == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(themedText(message));
            toast.setGravity(theme.getGravity(), dp2px(theme.getMarginLeft() - theme.getMarginRight()),
                    dp2px(theme.getMarginTop()));
        }
        toast.show();
    }

    public static void showToast(int stringId) {
        showToast(getString(stringId));
    }

    private static TextView themedText(String message) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(theme.getTextColor());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, theme.getTextSize());
        text.setPadding(dp2px(theme.getPaddingLeft()), dp2px(theme.getPaddingTop()),
                dp2px(theme.getPaddingRight()), dp2px(theme.getPaddingBottom()));
        text.setMaxWidth(getScreenWidth() * theme.getMaxWidth() / 100
                - dp2px(theme.getMarginLeft() + theme.getMarginRight()));
        GradientDrawable background = new GradientDrawable();
        background.setColor(theme.getBackgroundColor());
        background.setCornerRadius(dp2px(theme.getCornerRadius()));
        text.setBackground(background);
        return text;
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static String getString(int stringId) {
        return context.getString(stringId);
    }

    /** dp to whole pixels, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /** Runs the task on the main thread. */
    public static void post(Runnable task) {
        handler.post(task);
    }

    /** Runs the task on the main thread after delay ms. */
    public static void postDelayed(long delay, Runnable task) {
        handler.postDelayed(task, delay);
    }

    /** Drops the task if it is still waiting. */
    public static void removeCallbacks(Runnable task) {
        handler.removeCallbacks(task);
    }

    /**
     * The channel entry that a packer wrote into the APK Signing Block of the apk (a JSON text),
     * or null when the apk has none or cannot be read.
     */
    public static String readChannel(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirectory = centralDirectoryOffset(file);
            if (centralDirectory < 32) {
                return null;
            }
            // The block ends with its size (8 bytes) and the magic "APK Sig Block 42" (16 bytes).
            ByteBuffer footer = read(file, centralDirectory - 24, 24);
            long blockSize = footer.getLong(0);
            byte[] magic = new byte[16];
            footer.position(8);
            footer.get(magic);
            if (!"APK Sig Block 42".equals(new String(magic, StandardCharsets.US_ASCII))
                    || blockSize < 24 || blockSize > centralDirectory - 8) {
                return null;
            }
            // The block starts with its size too; the ID-value pairs lie between the two sizes.
            long start = centralDirectory - blockSize - 8;
            ByteBuffer pairs = read(file, start + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Offset of the zip's central directory, from its End of Central Directory record; -1 if none. */
    private static long centralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < 22) {
            return -1;
        }
        // The record is 22 bytes plus a comment of up to 65535 bytes at the end of the file.
        int tail = (int) Math.min(length, 22 + 0xFFFF);
        ByteBuffer buffer = read(file, length - tail, tail);
        for (int i = tail - 22; i >= 0; i--) {
            if (buffer.getInt(i) == 0x06054b50 && (buffer.getShort(i + 20) & 0xFFFF) == tail - 22 - i) {
                return buffer.getInt(i + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
