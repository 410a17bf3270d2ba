package com.talmedor.activity.study.clock;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ClockDetailsScreenBinding;
import app.ui.binding.ClockItemBinding2;
import app.ui.binding.ClockTaskDetailsBindingImpl;

import java.io.Serializable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Issue 11, job 6: a classmate's clock-in opened from the task: the student, the answer, the pictures and recordings. */
public class ClockDetailsActivityTest extends ClockScreenTest {

    @Test
    public void showsAClassmatesClockIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailsActivity.class)
                .putExtra("taskId", (Serializable) 401).putExtra("activityName", "21天英语晨读打卡");
        TaskDetailsActivity task = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
        ViewGroup content = task.findViewById(android.R.id.content);
        ClockTaskDetailsBindingImpl list = DataBindingUtil.getBinding(content.getChildAt(0));
        waitFor("the clock-ins", () -> count(list.mboundView26) == 2);
        ClockItemBinding2 classmate = row(list.mboundView26, 0);                // ST0004's
        String name = classmate.name.getText().toString();
        tap(classmate.mboundView0);
        Intent opened = started(task);

        ClockDetailsActivity screen = Robolectric.buildActivity(ClockDetailsActivity.class, opened).setup().get();
        ClockDetailsScreenBinding b = (ClockDetailsScreenBinding) screen.binding;
        assertEquals(name, b.nameText.getText().toString());
        assertEquals("I love my family!", b.tagText.getText().toString());
        assertEquals("共完成1个任务", b.dateText.getText().toString());
        assertEquals(View.VISIBLE, b.gridLayout.getVisibility());
        assertEquals(1, b.gridLayout.getChildCount());                        // one picture
        assertEquals(1, b.clockList.getAdapter().getCount());                 // one recording
    }
}
