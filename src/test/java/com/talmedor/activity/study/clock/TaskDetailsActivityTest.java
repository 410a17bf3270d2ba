/*
 * Drives the task detail screen for task 401 against the test server. It waits for the task text,
 * then checks the signed-in student's own clock-in and the list of classmates' clock-ins. It then
 * taps the daily card and one clock-in row. Each tap is judged by the intent the screen started,
 * and that intent builds the next screen, so the share intent must carry a written image file and
 * the detail intent must let ClockDetailsActivity show the same name as the row.
 */
package com.talmedor.activity.study.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.ClockDetailsScreenBinding;
import app.ui.binding.ClockItemBinding2;
import app.ui.binding.ClockTaskDetailsBindingImpl;

import java.io.File;
import java.io.Serializable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A task with the student's own clock-in and the others' clock-ins; the daily card goes to the
 * share screen, a classmate's clock-in opens its detail: the student, the answer, the pictures and
 * recordings.
 */
public class TaskDetailsActivityTest extends ClockScreenTest {

    @Test
    public void showsTheTaskAndTheClockInsAndSharesTheDailyCard() throws Exception {
        // The cast picks the Serializable overload of putExtra, so the id is stored as a
        // Serializable Integer rather than as an int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailsActivity.class)
                .putExtra("taskId", (Serializable) 401).putExtra("activityName", "21天英语晨读打卡");
        TaskDetailsActivity screen = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The binding comes from the content view's first child, the root view the screen
        // inflated.
        ClockTaskDetailsBindingImpl b = DataBindingUtil.getBinding(content.getChildAt(0));
        // The title is filled from a server reply handled on the main looper, so the test waits
        // for it before reading any other view.
        waitFor("the task", () -> "第1次任务：".equals(b.tvTitle.getText().toString()));
        assertEquals("Day1 朗读 My family", b.mboundView2.getText().toString());
        assertEquals("作业要求：大声朗读课文并录音，上传一张朗读照片。", b.titleText.getText().toString());
        // the student's own clock-in (ST0001: text and one recording), and no clock-in button
        assertEquals(View.VISIBLE, b.mboundView14.getVisibility());
        assertEquals("My family has four people.", b.mboundView18.getText().toString());
        // The recordings list has one entry, matching the student's one recording.
        assertEquals(1, b.chapterList.getAdapter().getCount());
        assertEquals(View.GONE, b.mboundView13.getVisibility());
        // everyone's clock-ins
        waitFor("the clock-ins", () -> count(b.mboundView26) == 2);
        assertEquals("完成任务的同伴：2人", b.mboundView24.getText().toString());
        assertEquals(View.GONE, b.mboundView27.getVisibility());
        // row lays the list out 1080 wide first, so the holder at position 0 exists before its
        // binding is read.
        ClockItemBinding2 first = row(b.mboundView26, 0);                     // ST0004's
        assertTrue(first.time.getText().toString().startsWith("共完成"));
        // The row's name is kept to compare with the detail screen at the end.
        String name = first.name.getText().toString();

        tap(b.mboundView20);                                                  // the daily card, to share
        // started waits for the last started intent and takes it off the list, so the next call
        // sees only the intent from the next tap.
        Intent share = started(screen);
        assertEquals(ShareClockActivity.class.getName(), share.getComponent().getClassName());
        File card = new File(share.getStringExtra("filePath"));
        // A nonzero length shows the card image was written before the share screen started; the
        // request check below shows it was fetched from the dailyImg endpoint.
        assertTrue(card.length() > 0);
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/activityi/api/student/clock/dailyImg")));

        tap(first.mboundView0);                                               // a clock-in's detail
        Intent detail = started(screen);
        assertEquals(ClockDetailsActivity.class.getName(), detail.getComponent().getClassName());
        ClockDetailsActivity clock = Robolectric.buildActivity(ClockDetailsActivity.class, detail).setup().get();
        ClockDetailsScreenBinding d = (ClockDetailsScreenBinding) clock.binding;
        assertEquals(name, d.nameText.getText().toString());
        assertEquals("I love my family!", d.tagText.getText().toString());
        assertEquals("共完成1个任务", d.dateText.getText().toString());
        assertEquals(View.VISIBLE, d.gridLayout.getVisibility());
        assertEquals(1, d.gridLayout.getChildCount());                        // one picture
        assertEquals(1, d.clockList.getAdapter().getCount());                 // one recording
    }
}
