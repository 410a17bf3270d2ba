/*
 * Signs in as 13800000002, a user with no student, then follows NewUserActivity's bind button into
 * BindAccountActivity and submits a name and a student number. Success is the bind screen
 * finishing with UserSession's user now carrying student ST0003 and the trimmed name.
 */
package com.talmedor.activity.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.session.UserSession;
import app.ui.binding.PasswordFormBinding;

import com.talmedor.activity.me.BindAccountActivity;
import com.talmedor.app.student.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A new user binds a student by name and student number (BindAccountActivity). */
public class NewUserActivityTest extends AccountScreenTest {

    @Test
    public void bindsAStudentByNameAndNumber() throws Exception {
        signIn("13800000002");
        NewUserActivity newUser = Robolectric.buildActivity(NewUserActivity.class).setup().get();
        tap(newUser.findViewById(R.id.btnBind));
        // No wait is needed here: the bind button starts the next screen within the tap itself.
        Intent next = shadowOf(newUser).getNextStartedActivity();
        assertEquals(BindAccountActivity.class.getName(), next.getComponent().getClassName());

        BindAccountActivity bind = Robolectric.buildActivity(BindAccountActivity.class, next).setup().get();
        PasswordFormBinding form = bindingOf(bind);
        // The spaces around the name must be trimmed before sending, as the name check at the end
        // shows.
        form.passwordInput.setText(" 赵小航 ");        // the name
        form.confirmInput.setText("xz24003");           // the student number
        tap(form.submitButton);
        waitFor("the bind screen to close", bind::isFinishing);
        assertEquals("ST0003", UserSession.instance.getUser().getStudentCode());
        assertEquals("赵小航", UserSession.instance.getUser().getStudentName());
    }
}
