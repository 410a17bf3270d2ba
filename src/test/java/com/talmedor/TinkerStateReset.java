package com.talmedor;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Tinker keeps its instance in static fields and refuses a second install ("Tinker instance is
 * already set"), while Robolectric makes a fresh Application (and so installs Tinker again) for each
 * test in one JVM. Before each test's Application is made, this clears those fields, as a new
 * process would have them. Likewise the alert style that an earlier test's Application set
 * (AlertDialogViewModel.layoutId) goes back to its default. Robolectric finds it through
 * META-INF/services.
 */
public class TinkerStateReset implements TestEnvironmentLifecyclePlugin {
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
