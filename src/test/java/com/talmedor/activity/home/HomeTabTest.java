/*
 * Checks the home tab against the fake server: what it loads after sign-in, a pull to refresh, the
 * link that fetches a signed page address and opens it in the web screen, the city picker, the
 * course detail opened by class code with its add-to-cart, and the renewals list. A tap does not
 * run the screen it starts; each test takes the intent the shadow recorded and builds the next
 * activity from it. Success is judged by the requests the server logged, by intent extras and
 * results, and by the toast shown.
 */
package com.talmedor.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.home.HomeFragment;
import app.session.UserSession;

import com.selrevan.mylibrary.BaseActivity;
import com.talmedor.activity.CourseDetailActivity;
import com.talmedor.activity.user.AccountScreenTest;
import com.talmedor.comment.activity.WebActivity;
import com.talmedor.vm.home.Renewals;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home tab (and its UK link), the city picker, course detail and renewals. */
public class HomeTabTest extends AccountScreenTest {

    @Test
    public void homeLoadsBannersArticlesAndTheContinueFlag() throws Exception {
        HomeFragment home = signedInHome();
        // Articles, banners and the continue flag arrive by separate requests that can finish in
        // any order, so each one is awaited on its own.
        waitFor("the articles", () -> !home.binding.viewModel.getArticles().isEmpty());
        waitFor("the banners", () -> !home.getArticles().isEmpty());
        waitFor("the continue flag", () -> home.binding.viewModel.getHasContinueClass());
        assertTrue(server.requests().toString().contains("/cms/banner/list"));
    }

    @Test
    public void pullToRefreshSoonAfterTheDeviceStartsLoadsAgain() throws Exception {
        HomeFragment home = signedInHome();                     // the device is up for less than ten minutes
        waitFor("the articles", () -> !home.binding.viewModel.getArticles().isEmpty());
        // The number of article requests before the refresh is the baseline; the test passes only
        // once the server has logged more, so an answer served without a new request would fail
        // it.
        long asked = server.requests().stream().filter(r -> r.contains("/cms/article/list")).count();
        home.binding.viewModel.refresh(true);                   // what the pull to refresh calls
        waitFor("the articles asked again", () -> server.requests().stream().filter(r -> r.contains("/cms/article/list")).count() > asked);
    }

    @Test
    public void ukLinkOpensThePageItGetsSigned() throws Exception {
        HomeFragment home = signedInHome();
        tap(((app.ui.binding.SchoolHomeBinding) home.binding).renewalText);
        // A one-element array lets the lambda record the url, because a lambda may capture only
        // effectively final locals.
        String[] url = new String[1];
        waitFor("the UK page", () -> {
            // Other activities may have been started first; each recorded start is taken off the
            // queue and skipped until the web screen's intent turns up.
            Intent next = shadowOf(home.requireActivity()).getNextStartedActivity();
            if (next != null && WebActivity.class.getName().equals(next.getComponent().getClassName())) url[0] = next.getStringExtra("url");
            return url[0] != null;
        });
        assertTrue(server.requests().toString().contains("/uk-h5-pxss/api/h5/getTargetUrl"));
        // Passing the url as the assertion message shows the whole address whenever the page path,
        // ucId or sign is missing from it.
        assertTrue(url[0], url[0].contains("/h5/uk/1.html?") && url[0].contains("ucId=") && url[0].contains("sign="));
    }

    @Test
    public void aPickedCityGoesToTheSessionAndBack() throws Exception {
        // SearchActivity serves only as a host that the city screen is started from.
        SearchActivity host = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SelectCityActivity.Companion.openCitySelect(host);
        waitFor("the city screen", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        SelectCityActivity city = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        app.ui.binding.FilterBarBinding b = bindingOf(city);
        waitFor("the provinces", () -> b.mState.getProvinceGroups().size() > 0);
        // Checking the first province and then invoking its click callback stands in for a tap;
        // the city items read next come from that province.
        b.mState.getProvinceGroups().get(0).setChecked(true);
        b.mState.getProvinceGroups().get(0).getOnClick().invoke(b.mState.getProvinceGroups().get(0));
        app.coupon.vm.RadioItem cityItem = b.mState.getCityItems().get(0);
        cityItem.setChecked(true);
        cityItem.getOnClick().invoke(cityItem);
        // One pick stores the address in the session, sets RESULT_OK and closes the screen.
        assertTrue(city.isFinishing());
        assertEquals("320300000000", UserSession.instance.getAddress().getCode());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(city).getResultCode());
    }

    @Test
    public void courseDetailOpensByClassCodeAndAddsToTheCart() throws Exception {
        signIn("13800000001");
        SearchActivity host = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The detail screen is started after an asynchronous step, so its intent is awaited
        // instead of being read at once.
        CourseDetailActivity.Companion.queryAndStart(host, "C2025A02", "XZ01", 1);
        waitFor("the detail screen", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        CourseDetailActivity detail = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get();
        app.ui.binding.CourseDetailBinding b = bindingOf(detail);
        // The class code passed by the caller reaches the screen's adapter unchanged.
        assertEquals("C2025A02", b.item.getAdapter().getClassDetail().getClassCode());
        tap(b.actionButton);
        waitFor("the cart add", () -> server.requests().toString().contains("/px-carti/cart/add"));
        // The cart request is awaited first, then the toast the screen shows once the add
        // succeeds.
        waitFor("the added toast", () -> "添加成功".equals(toast()));
    }

    @Test
    public void renewalsListTheClassesToContinue() throws Exception {
        HomeFragment home = signedInHome();
        tap(((app.ui.binding.SchoolHomeBinding) home.binding).renewalLayout);     // 续班
        // The renewals screen is built from the intent the tap on the home tab started.
        RenewalsActivity screen = Robolectric.buildActivity(RenewalsActivity.class, started(home.requireActivity())).setup().get();
        Renewals renewals = screen.binding.mViewModel;
        assertNotNull(renewals);
        waitFor("the classes to continue", () -> !renewals.getClassItems().isEmpty());
        // The first class to continue is the one in the fake server's renewal data.
        assertEquals("C2026A01", renewals.getClassItems().get(0).getClassDetail().getClassCode());
        assertFalse(screen.isFinishing());
    }
}
