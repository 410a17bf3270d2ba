/*
 * Opens ActivityDetailsActivity for activity 301 with status 2, waits until the activity name and
 * its three tasks are shown, and checks each row's title, subtitle and clock-in state. Tapping the
 * first task then must start TaskDetailsActivity carrying that task's id and name.
 */
package com.talmedor.activity.study.clock;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.ui.binding.ListItemBinding;
import app.ui.binding.TaskItemBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** An activity and its tasks; a task opens its detail. */
public class ActivityDetailsActivityTest extends ClockScreenTest {

    @Test
    public void showsTheActivityAndItsTasks() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailsActivity.class)
                .putExtra("activityId", 301).putExtra("activityStatus", 2);
        ActivityDetailsActivity screen = Robolectric.buildActivity(ActivityDetailsActivity.class, intent).setup().get();
        ListItemBinding b = (ListItemBinding) screen.binding;
        // The text changes only once the activity loads, so the wait is on the label's prefix.
        waitFor("the activity", () -> b.mboundView1.getText().toString().startsWith("活动名称"));
        assertEquals("活动名称：21天英语晨读打卡", b.mboundView1.getText().toString());
        waitFor("the tasks", () -> count(b.taskList) == 3);
        TaskItemBinding first = row(b.taskList, 0);
        assertEquals("任务1：", first.titleText.getText().toString());
        assertEquals("Day1 朗读 My family", first.subtitleText.getText().toString());
        assertEquals("已打卡", first.statusText.getText().toString());
        // The third task is not clocked in, unlike the first.
        assertEquals("未打卡", ((TaskItemBinding) row(b.taskList, 2)).statusText.getText().toString());

        tap(first.rowLayout);
        Intent opened = started(screen);
        assertEquals(TaskDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // assertEquals compares objects here, so the extra must be an Integer 401; a Long would
        // fail.
        assertEquals(401, opened.getSerializableExtra("taskId"));
        assertEquals("Day1 朗读 My family", opened.getStringExtra("activityName"));
    }
}
