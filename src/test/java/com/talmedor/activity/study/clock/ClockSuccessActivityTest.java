/*
 * Opens ClockSuccessActivity for task 403 of activity 301 and checks it shows the task name.
 * Sharing the card must start ShareClockActivity with a non-empty downloaded card file, and that
 * screen's share icon must pass the card's path to ShareActivity with share type 1. Tapping back
 * to the task from the success screen must then start TaskDetailsActivity for task 403.
 */
package com.talmedor.activity.study.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.ui.binding.CourseTitleBinding;
import app.ui.binding.TaskDetailBinding;

import com.talmedor.comment.activity.ShareActivity;
import com.talmedor.comment.bean.ShareBean;

import java.io.File;
import java.io.Serializable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** After a clock-in, the daily card is downloaded and shared; the task opens again. */
public class ClockSuccessActivityTest extends ClockScreenTest {

    @Test
    public void sharesTheDailyCard() throws Exception {
        // The activity id goes in as the string "301", while the task id goes in as an Integer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClockSuccessActivity.class)
                .putExtra("activityId", "301").putExtra("activityName", "21天英语晨读打卡")
                .putExtra("taskId", (Serializable) 403).putExtra("taskName", "Day3 朗读 Hobbies");
        ClockSuccessActivity success = Robolectric.buildActivity(ClockSuccessActivity.class, intent).setup().get();
        TaskDetailBinding b = (TaskDetailBinding) success.binding;
        assertEquals("Day3 朗读 Hobbies", b.mboundView3.titleText.getText().toString());

        tap(b.mboundView1);                                                   // share the card
        Intent open = started(success);
        assertEquals(ShareClockActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("21天英语晨读打卡", open.getStringExtra("title"));
        // A non-empty file at the given path shows the card was downloaded before the share screen
        // opened.
        File card = new File(open.getStringExtra("filePath"));
        assertTrue(card.length() > 0);

        ShareClockActivity shareClock = Robolectric.buildActivity(ShareClockActivity.class, open).setup().get();
        android.view.ViewGroup content = shareClock.findViewById(android.R.id.content);
        // The share screen's binding is taken from the first child of its content view.
        CourseTitleBinding s = androidx.databinding.DataBindingUtil.getBinding(content.getChildAt(0));
        tap(s.mboundView01.rightImage);                                      // the title bar's share icon
        Intent sheet = started(shareClock);
        assertEquals(ShareActivity.class.getName(), sheet.getComponent().getClassName());
        ShareBean bean = (ShareBean) sheet.getSerializableExtra("shareBeans");
        assertNotNull(bean);
        assertEquals(card.getPath(), bean.getImagePath());
        // The share type is 1 for this image share.
        assertEquals(1, bean.getShareType());

        tap(b.mboundView2);                                                   // back to the task
        // started(success) gives the next intent from the success screen, after the share one read
        // above.
        Intent task = started(success);
        assertEquals(TaskDetailsActivity.class.getName(), task.getComponent().getClassName());
        // The task id must come back as an Integer 403 for this object comparison.
        assertEquals(403, task.getSerializableExtra("taskId"));
    }
}
