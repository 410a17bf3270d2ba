package com.talmedor.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.session.UserSession;
import app.ui.binding.InputFieldBinding;
import app.ui.binding.StudentInfoBinding;

import com.talmedor.activity.EditTextActivity;
import com.talmedor.activity.user.AccountScreenTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The student's profile, an address edited through EditTextActivity, saved on leaving. */
public class StudentInfoActivityTest extends AccountScreenTest {

    @Test
    public void showsTheProfileAndSavesAnEditedAddress() throws Exception {
        signIn("13800000001");
        StudentInfoActivity info = Robolectric.buildActivity(StudentInfoActivity.class).setup().get();
        StudentInfoBinding b = bindingOf(info);
        assertEquals("林小雨", b.textClass.getText().toString());
        assertEquals("XZ24001", b.getMboundView4().getText().toString());
        assertEquals("五年级", b.getMboundView7().getText().toString());
        assertEquals("女", b.getMboundView9().getText().toString());
        assertEquals("2014.05.12", b.getMboundView11().getText().toString());
        assertEquals("徐州市云龙区和平路1号", b.textPeriod.getText().toString());

        tap(b.getMboundView12());                            // the address row
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(EditTextActivity.class.getName(), edit.intent.getComponent().getClassName());
        EditTextActivity editor = Robolectric.buildActivity(EditTextActivity.class, edit.intent).setup().get();
        InputFieldBinding field = bindingOf(editor);
        assertEquals("徐州市云龙区和平路1号", field.editText.getText().toString());
        field.editText.setText("徐州市鼓楼区中山北路8号");
        tap(field.commonTitle.rightText);               // "完成"
        assertTrue(editor.isFinishing());
        shadowOf(info).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitFor("the new address", () -> "徐州市鼓楼区中山北路8号".equals(b.textPeriod.getText().toString()));

        info.onBackPressed();                           // leaving saves (/px-uci/student/edit)
        assertTrue(info.isFinishing());
        waitFor("the saved address", () -> "徐州市鼓楼区中山北路8号".equals(UserSession.instance.getUser().getAddress()));
        assertEquals(Integer.valueOf(5), UserSession.instance.getUser().getGrade());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }
}
