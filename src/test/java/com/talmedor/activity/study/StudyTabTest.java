/*
 * Tests the study tab's fragments, either hosted alone in a plain BaseActivity through host() or
 * inside MainActivity. The first test walks the signed-out layout, signs in, and switches the type
 * checkbox, which swaps which child fragment is hidden; child() finds those children in the tab's
 * child fragment manager. Other tests check that recreating MainActivity leaves each study type
 * added once, that the class list filters by state and opens a class, and that the VIP list
 * follows the subject filter and the month picker. ActivityNavigator.lastCheckTime is static, so
 * it is reset in finally to keep it from leaking into later tests.
 */
package com.talmedor.activity.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.dialog.ActivityNavigator;
import app.home.StudyFragment;
import app.home.StudyGeneralFragment;
import app.home.VipStudyFragment;
import app.ui.binding.ClassListBinding3;
import app.ui.binding.CourseTypeBinding;
import app.ui.binding.StudyTypeBinding;
import app.ui.binding.VipSubjectBinding;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.MainActivity;
import com.talmedor.app.student.R;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The study tab by login, my classes, the VIP lessons of a month. */
public class StudyTabTest extends StudyScreenTest {

    /**
     * Returns the first child fragment of the class; it throws if the tab has not added it yet, so
     * callers look only after the signed-in state is reached.
     */
    private static <F extends Fragment> F child(StudyFragment tab, Class<F> cls) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void signedOutAsksToSignInThenShowsTheGeneralOrVipStudy() throws Exception {
        StudyFragment tab = new StudyFragment();
        BaseActivity host = host(tab);
        StudyTypeBinding b = (StudyTypeBinding) tab.binding;
        // Data binding applies changes lazily, so pending bindings are run before visibilities are
        // read.
        b.executePendingBindings();
        assertEquals(View.VISIBLE, b.loginLayout.getVisibility());
        assertEquals(View.GONE, b.contentLayout.getVisibility());
        tap(b.loginButton);
        assertEquals("com.talmedor.activity.user.LoginActivity", started(host).getComponent().getClassName());

        signIn("13800000001");
        // Bindings are run inside the poll because the sign-in changes the bound state later, not
        // at once.
        waitFor("the signed-in tab", () -> { b.executePendingBindings(); return b.contentLayout.getVisibility() == View.VISIBLE; });
        assertEquals(View.GONE, b.loginLayout.getVisibility());
        assertFalse(child(tab, StudyGeneralFragment.class).isHidden());
        assertTrue(child(tab, VipStudyFragment.class).isHidden());

        b.studyTypeCheckBox.setChecked(false);                 // the VIP side
        // The fragment swap follows the checkbox change asynchronously, hence the wait before the
        // hidden checks.
        waitFor("the VIP side", () -> !child(tab, VipStudyFragment.class).isHidden());
        assertTrue(child(tab, StudyGeneralFragment.class).isHidden());

        tap(b.scheduleLayout);
        assertEquals(ClassScheduleActivity.class.getName(), started(host).getComponent().getClassName());
    }

    @Test
    public void aRecreatedMainScreenShowsTheStudyTabOnce() throws Exception {
        signIn("13800000001");
        // Math.max keeps the value above 0 even when the clock reads 0, since 0 is the value
        // restored in finally.
        ActivityNavigator.lastCheckTime = Math.max(1, SystemClock.elapsedRealtime());   // the update check ran within the hour
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            tap(main.get().findViewById(R.id.rbStudy));
            // Recreation rebuilds the activity while its fragment manager restores the fragments
            // it had, so any extra adding on create would show up as more than two children.
            main.recreate();                                    // e.g. the phone is turned
            waitFor("the study types", () -> {
                ViewGroup types = main.get().findViewById(R.id.flStudyType);
                return types != null && types.getChildCount() >= 2;
            });
            // Idling once more after the wait lets a late extra add appear before the exact count
            // below.
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup types = main.get().findViewById(R.id.flStudyType);
            assertEquals(2, types.getChildCount());             // the general view and the VIP list, once each
        } finally {
            ActivityNavigator.lastCheckTime = 0;
        }
    }

    @Test
    public void myClassesListByStateAndARowOpensTheClass() throws Exception {
        signIn("13800000001");
        StudyGeneralFragment classes = new StudyGeneralFragment();
        BaseActivity host = host(classes);
        ClassListBinding3 b = androidx.databinding.DataBindingUtil.getBinding(classes.getView());
        waitFor("the running classes", () -> count(b.classList) == 4);     // C2025A01, C2025O01, C2025V01, the video course U2025M01
        // The tab is switched only after this request has gone out, so its reply does not land
        // mid-switch.
        waitFor("the feedback mark's request", () -> server.requests().toString().contains("queryClassUnCheckFeedBackByStudentCode.do"));
        tap(b.tabGroup.findViewById(com.talmedor.app.student.R.id.rbDone));
        // The finished tab has no class in the fixture, so the list empties and the empty tip
        // shows.
        waitFor("no finished class", () -> count(b.classList) == 0);
        waitFor("the empty tip", () -> b.emptyTip.tipLayout.getVisibility() == View.VISIBLE);
        assertEquals("暂无班级", b.emptyTip.tipText.getText().toString());
        assertEquals(View.GONE, b.listContainer.getVisibility());             // 去选课 is for 在读 only
        tap(b.tabGroup.findViewById(com.talmedor.app.student.R.id.rbDoing));
        // Both count and visibility are polled, since the list is hidden while the finished tab is
        // empty.
        waitFor("the running classes again", () -> count(b.classList) == 4 && b.classList.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, b.emptyTip.tipLayout.getVisibility());

        CourseTypeBinding first = row(b.classList, 0);
        // Tapping the first running row opens that class's detail screen.
        tap(first.getRoot());
        Intent opened = started(host);
        assertEquals(ClassDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void vipLessonsOfTheMonthAndThePickedMonthIsAsked() throws Exception {
        signIn("13800000001");
        VipStudyFragment vip = new VipStudyFragment();
        host(vip);
        VipSubjectBinding b = (VipSubjectBinding) vip.binding;
        LocalDate today = LocalDate.now();
        // Counts how many of the fixture's lesson day offsets fall in the current month; on the
        // 28th of a 30-day month, -3 and 0 stay in the month while 3 and 6 do not, giving 2, and
        // on the 2nd, -3 falls in the previous month, giving 3.
        long thisMonth = java.util.stream.IntStream.of(-3, 0, 3, 6)                // C2025V01's lessons
                .filter(d -> today.plusDays(d).getMonth() == today.getMonth()).count();
        waitFor("this month's VIP lessons", () -> count(b.recyclerView) == thisMonth);

        // the subject filter: this month's subjects, then English only
        tap(b.checkItem);
        // Two items: the all item at index 0 and the one subject the month has.
        waitFor("the month's subjects", () -> b.viewModel.getSubjectItems().size() == 2);   // all + 英语
        app.coupon.vm.VipSubjectItem english = b.viewModel.getSubjectItems().get(1);
        assertEquals("英语", english.getSubject().getName());
        // The request count before the click, so the next wait sees a new request rather than the
        // first load's.
        long asked = server.requests().stream().filter(r -> r.contains("/vip/courses/items")).count();
        // Calls the item's click listener directly instead of tapping a view.
        english.getClickListener().invoke(english);
        waitFor("the English lessons", () -> server.requests().stream().filter(r -> r.contains("/vip/courses/items")).count() > asked);
        waitFor("the English lessons listed", () -> count(b.recyclerView) == thisMonth);
        assertEquals(View.GONE, b.layoutGrid.getVisibility());

        // the month picker: its month wheel turned to a month six months away, where the VIP class has no lesson
        tap(b.checkAll);
        // Breadth-first walk of the picker's container, collecting NumberPickers in the order they
        // are met, which is taken as year, month, day.
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(java.util.Collections.singleton(b.container));
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof android.widget.NumberPicker) wheels.add((android.widget.NumberPicker) v);
            else if (v instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
        }
        android.widget.NumberPicker month = wheels.get(1);                      // year, month, day
        // Six months ahead as a 0-based month: in October (10), (9 + 6) % 12 = 3, which is April.
        int picked = (today.getMonthValue() - 1 + 6) % 12;                      // 0-based
        // Shifts the wheel's current value by the month difference, whatever base the wheel counts
        // from: a wheel showing 9 for October gives 9 - 9 + 3 = 3, and one showing 10 gives 4.
        int position = month.getValue() - (today.getMonthValue() - 1) + picked;
        // The shadow exposes the wheel's listener, which is fired with the new value instead of
        // scrolling the wheel.
        org.robolectric.Shadows.shadowOf(month).getOnValueChangeListener().onValueChange(month, month.getValue(), position);
        waitFor("the picked month's lessons", () -> count(b.recyclerView) == 0);
        // The view model's month is compared with the 0-based picked month.
        assertEquals(picked, b.viewModel.currentDate.getMonth());
    }
}
