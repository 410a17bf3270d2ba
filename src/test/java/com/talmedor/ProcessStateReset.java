package com.talmedor;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric runs every test in one JVM and makes a fresh Application for each, while some state
 * lives in static fields as long as the process: Tinker's instance (a second install is refused:
 * "Tinker instance is already set"), the alert style and the crash handler that an earlier test's
 * Application set, and FileProvider's folders of an earlier test's files. Before each test's
 * Application is made, this puts them back as a new process has them. Robolectric finds it through
 * META-INF/services.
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
    }

    private void clear(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className, false, getClass().getClassLoader()).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ClassNotFoundException e) {
            // Tinker is not on this build's class path: nothing to clear
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot reset " + className + "." + fieldName, e);
        }
    }
}
