/*
 * Follows a student switch from the settings screen through MyAccountActivity into the session.
 * The settings entry starts the account screen only after fetching the students, so the test waits
 * for the started Intent and checks its studentList extra. It then builds MyAccountActivity from
 * that same Intent, switches to the other student, destroys the screen and polls UserSession.
 */
package com.talmedor.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import app.session.UserSession;
import app.ui.binding.AccountBinding;
import app.ui.binding.MeSettingsBinding;
import app.ui.binding.StudentCutBinding;

import com.talmedor.activity.user.AccountScreenTest;
import com.talmedor.comment.bean.Student;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** My account lists the students (/px-uci/student/findByMobile) and switches one. */
public class MyAccountActivityTest extends AccountScreenTest {

    @Test
    public void switchesToAnotherStudentAndTheSessionFollows() throws Exception {
        signIn("13800000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        MeSettingsBinding s = bindingOf(settings);
        tap(s.logoutButton);                            // "我的账号"
        // peekNextStartedActivity leaves the Intent in the queue, so getNextStartedActivity on the
        // next line still returns it.
        waitFor("the account screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), intent.getComponent().getClassName());
        // This account has two students, and the list travels as Serializable Student objects.
        assertEquals(2, ((List<?>) intent.getSerializableExtra("studentList")).size());
        assertTrue(((List<?>) intent.getSerializableExtra("studentList")).get(0) instanceof Student);

        ActivityController<MyAccountActivity> controller = Robolectric.buildActivity(MyAccountActivity.class, intent).setup();
        AccountBinding a = (AccountBinding) controller.get().binding;
        assertEquals("林小雨", a.mboundView4.getText().toString());
        // The current student is shown on its own, so the list below it holds one row for the only
        // other student.
        assertEquals(1, a.mboundView8.getChildCount());  // the other student
        StudentCutBinding row = DataBindingUtil.getBinding(a.mboundView8.getChildAt(0));
        assertEquals("林小川", row.titleView.getText().toString());

        tap(row.cutButton);                             // "切换"
        // The header changes to the chosen student once the switch completes.
        waitFor("the switched student", () -> "林小川".equals(a.mboundView4.getText().toString()));

        controller.pause().stop().destroy();
        // The session's user is checked only after the screen is destroyed, and polled until it
        // becomes ST0002.
        waitFor("the session's user", () -> "ST0002".equals(UserSession.instance.getUser().getStudentCode()));
    }
}
