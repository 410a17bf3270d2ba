/*
 * Tests the settings screen for signed-in accounts: the change-password and about entries, logging
 * out, and logging the account off. confirm finds the BindingDialogFragment among the activity's
 * fragments and taps its centerButton, so it must run right after a tap that shows the dialog.
 * After log-out the session is already empty when confirm returns. Log-off is polled for the
 * started login screen, and the server's request log must show the logoff call.
 */
package com.talmedor.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog.binding.DialogAlertBinding;
import app.dialog.binding2.BindingDialogFragment;
import app.session.UserSession;
import app.ui.binding.MeSettingsBinding;

import com.talmedor.activity.user.AccountScreenTest;
import com.talmedor.activity.user.ForgetPwdActivity;
import com.talmedor.activity.user.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Settings — change password, about, log out, log off the account. */
public class SettingActivityTest extends AccountScreenTest {

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Confirms the dialog the settings screen shows (its second button). */
    private static void confirm(SettingActivity settings) {
        // If several dialogs were attached, the loop would keep the last one.
        BindingDialogFragment dialog = null;
        for (Fragment f : settings.getSupportFragmentManager().getFragments()) {
            if (f instanceof BindingDialogFragment) dialog = (BindingDialogFragment) f;
        }
        // The cast assumes the dialog uses the alert layout; the center button is the confirming
        // one.
        tap(((DialogAlertBinding) dialog.getBinding()).centerButton);
    }

    @Test
    public void showsTheEntriesOfASignedInUserAndLogsOut() throws Exception {
        signIn("13800000001");
        SettingActivity settings = open();
        MeSettingsBinding s = bindingOf(settings);
        // The settings label carries a "v" prefix; the about screen shows the same version number
        // without it.
        assertEquals("v4.1.0", s.versionView.getText().toString());
        assertEquals(View.VISIBLE, s.logoutLayout.getVisibility());

        tap(s.aboutView);                               // "修改密码"
        Intent change = shadowOf(settings).getNextStartedActivity();
        assertEquals(ForgetPwdActivity.class.getName(), change.getComponent().getClassName());
        // The extra is present and Boolean.FALSE, not missing.
        assertEquals(Boolean.FALSE, change.getSerializableExtra("reset"));

        tap(s.accountView);                             // "关于我们"
        Intent about = shadowOf(settings).getNextStartedActivity();
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("当前版本：4.1.0", ((app.ui.binding.CardItemBinding) bindingOf(aboutActivity)).extraView.getText().toString());

        tap(s.saveButton);                              // "退出登录"
        confirm(settings);
        assertNull(UserSession.instance.getToken());
        assertNull(UserSession.instance.getUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // After log-out the settings screen finishes itself as well as starting the login screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void logsTheAccountOff() throws Exception {
        // An account without students, as in the other tests.
        signIn("13800000002");
        SettingActivity settings = open();
        MeSettingsBinding s = bindingOf(settings);
        tap(s.footerText);                              // "注销账号"
        confirm(settings);
        waitFor("the login screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserSession.instance.getToken());
        // The same binding s updates in place to the signed-out layout, hiding the log-out
        // entries.
        waitFor("the signed-out settings", () -> s.logoutLayout.getVisibility() == View.GONE);
        assertTrue(server.requests().toString().contains("/px-uci/user/logoff"));
    }
}
