/*
 * Covers forgot-password across three screens. ForgetPwdActivity sends and verifies a code,
 * ResetPwdActivity sets the new password from the phone and key it receives, and LoginActivity
 * then signs in with it. Each screen is built from the intent the previous one started, so the
 * extras checked along the way are what the next screen needs. The second test checks
 * ResetPwdActivity's own input rules, which reject bad entries before any request is made.
 */
package com.talmedor.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.session.UserSession;
import app.ui.binding.ForgetPwdBinding;
import app.ui.binding.LoginActivityBindingImpl;
import app.ui.binding.PasswordChangeBinding;

import com.talmedor.activity.MainActivity;

import java.io.Serializable;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Forgot password (code, /auth/verify/code) then a new password, then sign in. */
public class PasswordResetTest extends AccountScreenTest {

    @Test
    public void resetsThePasswordWithACodeAndSignsInWithIt() throws Exception {
        Intent forgot = new Intent(app, ForgetPwdActivity.class).putExtra("reset", (Serializable) Boolean.TRUE);
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, forgot).setup().get();
        ForgetPwdBinding f = bindingOf(forget);
        f.inputPhone.setText("13800000001");
        tap(f.nextButton);                              // "获取验证码"
        waitFor("the code", () -> "验证码发送成功".equals(toast()));
        f.inputCode.setText(server.state().smsCode("13800000001"));
        tap(f.submitButton);                            // "下一步"
        // Checking the code takes a server reply, so the next screen appears only after waiting.
        waitFor("the new-password screen", () -> shadowOf(forget).peekNextStartedActivity() != null);
        Intent next = shadowOf(forget).getNextStartedActivity();
        assertEquals(ResetPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("phone"));
        // The key arrives with the phone after the code is verified, and ResetPwdActivity needs
        // both for the change request.
        assertNotNull(next.getStringExtra("key"));

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        PasswordChangeBinding p = bindingOf(reset);
        p.mPasswordInput.setText("newpass88");
        p.mPassword2Input.setText("newpass88");
        tap(p.mSubmitButton);
        waitFor("the changed message", () -> "修改成功".equals(toast()));
        Intent loginIntent = shadowOf(reset).getNextStartedActivity();     // the last one first
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
        // MainActivity was started before LoginActivity, so its intent is the second one taken
        // off.
        assertEquals(MainActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        LoginActivityBindingImpl v = (LoginActivityBindingImpl) login.getBinding();
        // The login screen opens in code mode, so the radio tap must come before a password
        // submit.
        tap(v.radioButtonB);                            // "密码登录"
        v.passwordEdit.setText("13800000001");
        v.phoneEdit.setText("newpass88");
        tap(v.sendCodeButton);
        waitFor("signed in with the new password", login::isFinishing);
        assertEquals("ST0001", UserSession.instance.getUser().getStudentCode());
    }

    @Test
    public void aNewPasswordHas6To18CharactersAndBothEntriesAgree() throws Exception {
        // The phone and the key "k" are given directly, because these checks fail before any
        // request would use them.
        Intent intent = new Intent(app, ResetPwdActivity.class)
                .putExtra("isReset", (Serializable) Boolean.TRUE).putExtra("phone", "13800000001").putExtra("key", "k");
        PasswordChangeBinding p = bindingOf(Robolectric.buildActivity(ResetPwdActivity.class, intent).setup().get());
        p.mPasswordInput.setText("abc12");
        p.mPassword2Input.setText("abc12");
        tap(p.mSubmitButton);
        // Five characters is one short of the 6-character minimum.
        assertEquals("请输入6-18位密码", toast());

        p.mPasswordInput.setText("abc123");
        p.mPassword2Input.setText("abc124");
        tap(p.mSubmitButton);
        assertEquals("请保证两次输入的密码一致", toast());

        // Twenty characters are typed but the field keeps 18, so the input's own limit enforces
        // the maximum rather than a submit check.
        p.mPasswordInput.setText("abcdefghij0123456789");
        assertEquals(18, p.mPasswordInput.getText().length());
        // None of the three attempts reached the change-password endpoint.
        assertFalse(server.requests().toString().contains("/auth/change/password/mobile"));
    }
}
