/*
 * Exercises LoginActivity in both modes, chosen by the isCode extra; each test builds a fresh
 * screen through open and reads its views through views. Codes are read back from the test
 * server's state, so a test must tap the send-code button and wait for the code before typing it.
 * Success shows as the screen finishing with a token starting "Token " in UserSession. Failure
 * shows as the server's message in the last toast, with the session left empty.
 */
package com.talmedor.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.session.UserSession;
import app.ui.binding.LoginActivityBindingImpl;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Signing in by SMS code or password (LoginActivity → Login → /auth/login*). */
public class LoginActivityTest extends AccountScreenTest {

    /**
     * True opens the screen in SMS-code mode, false in password mode.
     */
    private LoginActivity open(boolean byCode) {
        Intent intent = new Intent(app, LoginActivity.class).putExtra("isCode", byCode);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static LoginActivityBindingImpl views(LoginActivity activity) {
        return (LoginActivityBindingImpl) activity.getBinding();
    }

    @Test
    public void signsInWithTheSmsCodeAndGoesBack() throws Exception {
        LoginActivity login = open(true);
        LoginActivityBindingImpl v = views(login);
        v.passwordEdit.setText("13800000001");          // the mobile field
        tap(v.forgetButton);                             // "获取验证码"
        waitFor("the code", () -> server.state().smsCode("13800000001") != null);
        waitFor("the sent toast", () -> "验证码发送成功".equals(toast()));
        // Once a code is sent the button is disabled, and its text ends in "S" while it counts
        // down.
        assertFalse(v.forgetButton.isEnabled());         // counting down
        assertTrue(v.forgetButton.getText().toString().endsWith("S"));

        // phoneEdit takes the code here; in password mode the same field takes the password.
        v.phoneEdit.setText(server.state().smsCode("13800000001"));
        tap(v.sendCodeButton);                           // "登录"
        waitFor("the login screen to close", login::isFinishing);
        assertEquals("登录成功", toast());
        assertTrue(UserSession.instance.getToken().startsWith("Token "));
        assertEquals("ST0001", UserSession.instance.getUser().getStudentCode());
    }

    @Test
    public void sendsACodeOnlyForAValidMobile() throws Exception {
        LoginActivityBindingImpl v = views(open(true));
        // Seven digits fail the app's mobile check, so no code request reaches the server and the
        // button stays enabled.
        v.passwordEdit.setText("1380000");
        tap(v.forgetButton);
        assertEquals("手机号码错误", toast());
        assertFalse(server.requests().toString().contains("/auth/send/code"));
        assertTrue(v.forgetButton.isEnabled());
    }

    @Test
    public void aWrongCodeOrPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = open(true);
        LoginActivityBindingImpl v = views(login);
        v.passwordEdit.setText("13800000001");
        tap(v.forgetButton);
        waitFor("the sent toast", () -> "验证码发送成功".equals(toast()));
        // Chooses a code that surely differs from the one sent: "111111" if the sent code is
        // "000000", otherwise "000000".
        v.phoneEdit.setText("000000".equals(server.state().smsCode("13800000001")) ? "111111" : "000000");
        tap(v.sendCodeButton);
        waitFor("the wrong-code message", () -> "验证码错误或已过期".equals(toast()));

        tap(v.radioButtonB);                             // "密码登录"
        // The radio tap turns the login model's codeLogin flag off, so the same submit button now
        // sends a password.
        assertFalse(login.getBinding().mLogin.getCodeLogin());
        v.phoneEdit.setText("abc654321");
        tap(v.sendCodeButton);
        waitFor("the wrong-password message", () -> "账号或密码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // A null token confirms that neither failure left a session behind.
        assertNull(UserSession.instance.getToken());
    }

    @Test
    public void aUserWithoutAStudentGoesToNewUser() throws Exception {
        LoginActivity login = open(false);
        LoginActivityBindingImpl v = views(login);
        v.passwordEdit.setText("13800000002");
        v.phoneEdit.setText("abc123456");
        tap(v.sendCodeButton);
        // 13800000002 signs in, but its user has no student code, so the screen starts
        // NewUserActivity instead of finishing; the token is still kept.
        waitFor("the new-user screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(NewUserActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserSession.instance.getUser().getStudentCode());
        assertTrue(UserSession.instance.getToken().startsWith("Token "));
    }
}
