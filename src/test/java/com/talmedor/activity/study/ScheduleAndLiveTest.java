/*
 * Drives the class schedule screen under Robolectric as a signed-in student. openSchedule builds
 * ClassScheduleActivity and waits until its day list holds three lessons, and liveRow picks the
 * row whose item has class type 1. The tests read the calendar view's private fields by
 * reflection, tap rows and month arrows, then check the intent the screen starts and the requests
 * and records the test server keeps. The error-path test changes the server's live room before
 * calling openSchedule, so the schedule loads with that room already in place.
 */
package com.talmedor.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CalendarFragmentBinding;
import app.ui.binding.TimetableItemBinding;

import com.baijiayun.live.ui.LiveRoomActivity;
import com.haibin.calendarview.Calendar;
import com.talmedor.app.student.R;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The schedule, entering a live class, and the error path of a room that cannot open. */
public class ScheduleAndLiveTest extends StudyScreenTest {

    /**
     * Set by openSchedule, which every test calls first; both are null until then.
     */
    private ClassScheduleActivity screen;
    private CalendarFragmentBinding b;

    /** The schedule on today, with today's lessons listed. */
    private void openSchedule() throws Exception {
        signIn("13800000001");
        // setup() runs create, start and resume, so the screen sends its schedule request here.
        screen = Robolectric.buildActivity(ClassScheduleActivity.class).setup().get();
        b = screen.binding;
        waitFor("today's lessons", () -> count(b.dayList) == 3);   // C2025A01-03, C2025O01-02 (live), C2025V01-02
    }

    /** Today's row of the live class C2025O01. */
    private TimetableItemBinding liveRow() {
        RecyclerView list = b.dayList;
        // Rows are scanned in list order and the first with class type 1 wins; a day with no such
        // row fails with the message below.
        for (int i = 0; i < count(list); i++) {
            TimetableItemBinding row = row(list, i);
            if (row.mFilter.getItemUi().getClassType() == 1) return row;   // live_streaming
        }
        throw new AssertionError("no live lesson today");
    }

    @Test
    public void theScheduleMarksLessonDaysAndListsTheDaysLessons() throws Exception {
        openSchedule();
        @SuppressWarnings("unchecked")
        Map<String, ?> marked = (Map<String, ?>) field(b.calendarView, "schemes");
        DateTimeFormatter key = DateTimeFormatter.ofPattern("yyyyMMdd");
        // Today's mark comes from the calendar's own month request, so it is waited for before the
        // other dates are checked.
        waitFor("the month's marks", () -> marked.containsKey(LocalDate.now().format(key)));   // the calendar's own request
        assertTrue(marked.containsKey(LocalDate.now().minusDays(14).format(key)));   // C2025A01-01
        // A lesson-free day must stay unmarked, so a calendar that marks every day would fail
        // here.
        assertTrue(!marked.containsKey(LocalDate.now().minusDays(1).format(key)));
        TimetableItemBinding live = liveRow();
        assertEquals("进入教室", live.statusText.getText().toString());
    }

    @Test
    public void theArrowsTurnToTheMonthTheirIdsName() throws Exception {
        openSchedule();
        // Only the month value is compared, not the year, so in January the expected month is 12.
        tap(screen.findViewById(R.id.ivPre));
        assertEquals(LocalDate.now().minusMonths(1).getMonthValue(), ((Calendar) field(b.calendarView, "selected")).getMonth());
        tap(screen.findViewById(R.id.ivNext));
        // ivNext after ivPre must land back on the current month.
        assertEquals(LocalDate.now().getMonthValue(), ((Calendar) field(b.calendarView, "selected")).getMonth());
    }

    @Test
    public void enteringTheLiveClassConfirmsOnceAndOpensTheRoom() throws Exception {
        openSchedule();
        // A single tap on the status text both sends the confirmation and starts the room.
        tap(liveRow().statusText);
        Intent room = started(screen);
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("Student", room.getStringExtra("user_role"));
        assertEquals("10001", room.getStringExtra("user_number"));
        assertEquals("林小雨", room.getStringExtra("user_name"));
        // Long.parseLong throws on a missing or non-numeric room id, so this also checks the
        // extra's form.
        assertTrue(Long.parseLong(room.getStringExtra("room_id")) > 0);
        // Counts every request whose text contains the confirmation path; exactly one shows the
        // tap does not confirm twice.
        long sent = server.requests().stream().filter(r -> r.contains("/class/item/confirmation")).count();
        assertEquals(1, sent);
        assertEquals(1, kept("confirmations").size());
        assertEquals("C2025O01-02", kept("confirmations").get(0).get("itemCode"));
    }

    @Test
    public void theLessonDetailEntersItsLiveClassroom() throws Exception {
        openSchedule();
        // The companion's launch records an intent on the schedule screen; started(screen) reads
        // it and open builds that detail screen.
        ClassTimeActivity.Companion.launch(screen, liveRow().mFilter.getItemUi());   // the live lesson's detail
        ClassTimeActivity lesson = open(started(screen));
        app.ui.binding.ClassDetailBinding2 detail = bindingOf(lesson);
        tap(detail.mboundView6);                                                  // 进入教室
        Intent room = started(lesson);
        assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
        // The detail screen marks the room as live through room_kind, which the schedule path does
        // not check.
        assertEquals("live", room.getStringExtra("room_kind"));
    }

    @Test
    public void aRoomTheLivePlatformCannotOpenReachesTheAppsErrorPath() throws Exception {
        // Room number 0 is set before openSchedule, so the lessons the schedule loads already
        // carry it.
        server.state().setLiveRoom("C2025O01", 0);             // no room on the live platform yet
        openSchedule();
        tap(liveRow().statusText);
        waitFor("the app's error message", () -> "进入直播间失败：房间号无效".equals(toast()));
        // After the error no screen is left queued to start.
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }
}
