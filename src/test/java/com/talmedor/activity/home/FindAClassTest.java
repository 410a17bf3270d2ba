/*
 * Drives the grade picker, the class list and the search screen through Robolectric, and checks
 * what each leaves behind in the shared UserSession, in the fake server's request log and in the
 * shared preferences. Screens are not chained by themselves: a test takes the intent the previous
 * screen started and builds the next activity from it, so the path from the home tab to the class
 * list runs as the app runs it. The class-list test closes its screen at the end, so a later test
 * that changes the session does not make that screen ask again.
 */
package com.talmedor.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import app.course.SelectableClassItem;
import app.home.HomeFragment;
import app.page.list.LoadMoreItem;
import app.session.UserSession;
import app.ui.binding.CityFilterBinding;
import app.ui.binding.SearchBinding;

import com.talmedor.activity.user.AccountScreenTest;
import com.talmedor.bean.order.ClassDetail;
import com.talmedor.vm.home.SelectClass;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/** The grade screen, the class list with its filters and paging, search. */
public class FindAClassTest extends AccountScreenTest {

    @Test
    public void gradeBackIsBlockedUntilOneIsChosen() {
        // With no grade in the session, back must be refused; a grade left over from an earlier
        // test would let the screen finish at once.
        UserSession.instance.setGrade(null);
        SelectGradeActivity grade = Robolectric.buildActivity(SelectGradeActivity.class).setup().get();
        grade.onBackPressed();
        assertFalse(grade.isFinishing());

        CityFilterBinding b = bindingOf(grade);
        // A single click both stores the grade in the session and closes the screen, which is why
        // isFinishing turns true without a second back press.
        b.mboundView9.performClick();                     // the sixth grade box (index 5)
        assertEquals(5, UserSession.instance.getGrade().getId());
        assertEquals("六年级", UserSession.instance.getGrade().getName());
        assertTrue(grade.isFinishing());
    }

    @Test
    public void classListLoadsForTheSessionGradeAndPagesToTheEnd() throws Exception {
        HomeFragment home = signedInHome();
        tap(((app.ui.binding.SchoolHomeBinding) home.binding).cityText);           // 去选课
        Intent intent = started(home.requireActivity());
        org.robolectric.android.controller.ActivityController<SelectClassActivity> controller =
                Robolectric.buildActivity(SelectClassActivity.class, intent).setup();
        SelectClassActivity screen = controller.get();
        SelectClass sc = screen.binding.mSelectClass;
        // The first page comes back asynchronously from the fake server, so the list is still
        // empty right after setup.
        waitFor("the first page", () -> !sc.getItems().isEmpty());
        assertEquals("05", sc.getGrade().getCode());
        assertEquals(LoadMoreItem.LoadMoreState.ENABLE, sc.getActionButton().getState());

        int before = sc.getItems().size();
        // Calls the load-more callback directly, as the button's click would; the second page is
        // empty, so the button turns DISABLE and no rows are added.
        sc.getActionButton().getOnLoadMore().invoke(sc.getActionButton());
        waitFor("the empty second page", () -> sc.getActionButton().getState() == LoadMoreItem.LoadMoreState.DISABLE);
        assertEquals(before, sc.getItems().size());
        assertEquals(3, sc.getPageIndex());
        // Counts only the class-list endpoint, so other requests from the home tab cannot spoil
        // the count of exactly two pages.
        long lists = server.requests().stream().filter(r -> r.endsWith("/studentApp/openapi/student/class/queryClassList")).count();
        assertEquals(2, lists);
        // Closed as the user leaves it: a live screen would ask again for its filters when the next
        // test's session changes.
        controller.pause().stop().destroy();
    }

    @Test
    public void soldOutAndNotOnSaleRows() {
        SearchActivity host = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ClassDetail soldOut = new ClassDetail();
        soldOut.setClassStock(0);
        soldOut.setRenewClassState(1);
        // With a stock of 0 the row is marked empty, and the sale text stays blank even though the
        // renew state is 1.
        SelectableClassItem row = new SelectableClassItem(soldOut, host, 0, null);
        assertTrue(row.getStockEmpty());
        assertEquals("", row.getRenewText());

        ClassDetail later = new ClassDetail();
        later.setClassStock(5);
        later.setRenewClassState(0);
        later.setRenewClassTime("2026-01-05 09:00");
        // A stock above zero with renew state 0 gives the not-yet-on-sale text, which is built
        // from the renew time.
        SelectableClassItem notOnSale = new SelectableClassItem(later, host, 0, null);
        assertFalse(notOnSale.getStockEmpty());
        assertEquals("未开售    2026-01-05 09:00 开售", notOnSale.getRenewText());
    }

    @Test
    public void searchKeepsTheLatestEightWordsAndReturnsTheWord() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchBinding b = bindingOf(search);
        // Nine searches against a history that keeps eight: the newest word goes first and the
        // oldest, w1, is dropped.
        for (int i = 1; i <= 9; i++) {
            b.inputEdit.setText("w" + i);
            b.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // The history is one comma-joined string in that preferences file, so splitting it on
        // commas gives the words newest first.
        String history = app.getSharedPreferences("superservice_ly", Context.MODE_PRIVATE).getString("linya_history", "");
        List<String> words = Arrays.asList(history.split(","));
        assertEquals(8, words.size());
        assertEquals("w9", words.get(0));
        assertFalse(words.contains("w1"));
        // Each search also sets the screen's result to the word searched, so the caller receives
        // the last one, w9.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(search).getResultCode());
        assertEquals("w9", Shadows.shadowOf(search).getResultIntent().getStringExtra("data"));
    }
}
