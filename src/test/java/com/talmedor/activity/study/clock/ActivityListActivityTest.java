/*
 * Opens ActivityListActivity and checks the ongoing activity with its three nested task rows,
 * whose action text differs for a clocked-in, a past and today's task. It then switches the radio
 * group to ended activities, checks the lists swap visibility, and verifies that an ended row
 * opens ActivityDetailsActivity with its id and status 3. Last, it taps today's task from the row
 * kept from the ongoing list, which must start ClockActivity for task 403.
 */
package com.talmedor.activity.study.clock;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;

import app.ui.binding.ActivityListBinding;
import app.ui.binding.ActivityListBinding2;
import app.ui.binding.ClockDetailsBinding2;
import app.ui.binding.ClockItemBinding;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The student's ongoing activities (status 2) and ended ones (status 3); a row opens the activity. */
public class ActivityListActivityTest extends ClockScreenTest {

    @Test
    public void listsOngoingThenEndedActivitiesAndOpensOne() throws Exception {
        ActivityListActivity screen = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        ActivityListBinding b = (ActivityListBinding) screen.binding;
        // The ongoing list loads asynchronously, so its single row is waited for.
        waitFor("the ongoing activities", () -> count(b.mboundView3) == 1);
        ActivityListBinding2 ongoing = row(b.mboundView3, 0);
        assertEquals("21天英语晨读打卡", ongoing.titleText.getText().toString());
        // its tasks: Day1 clocked in, Day2 a past day (clock in late), Day3 today's
        assertEquals(3, count(ongoing.recyclerList));
        // Index 2 is today's task, so its action is the first clock-in.
        ClockItemBinding today = row(ongoing.recyclerList, 2);
        assertEquals("任务3：", today.titleText.getText().toString());
        assertEquals("去打卡", today.valueText.getText().toString());
        assertEquals("补打卡", ((ClockItemBinding) row(ongoing.recyclerList, 1)).valueText.getText().toString());

        // The tabs' radio group is found as the first button's parent, and its second child is the
        // ended tab.
        tap(((RadioGroup) b.radioButton.getParent()).getChildAt(1));   // 已结束
        // The ended list fills only after its own request, hence the wait.
        waitFor("the ended activities", () -> count(b.mboundView4) == 1);
        assertEquals(View.GONE, b.mboundView3.getVisibility());
        assertEquals(View.VISIBLE, b.mboundView4.getVisibility());
        ClockDetailsBinding2 ended = row(b.mboundView4, 0);
        assertEquals("暑期阅读打卡", ended.titleView.getText().toString());
        // The time text counts clock-ins in the ended activity, one here.
        assertEquals("1次", ended.timeView.getText().toString());        // clocked in once

        tap(ended.container);
        Intent opened = started(screen);
        assertEquals(ActivityDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(302, opened.getIntExtra("activityId", 0));
        assertEquals(3, opened.getIntExtra("activityStatus", 0));

        // The ongoing row binding taken before the tab switch is still tapped after its list was
        // hidden.
        tap(today.valueText);                                                  // 去打卡
        Intent clockIn = started(screen);
        assertEquals(ClockActivity.class.getName(), clockIn.getComponent().getClassName());
        assertEquals(403, clockIn.getIntExtra("taskId", 0));
    }
}
