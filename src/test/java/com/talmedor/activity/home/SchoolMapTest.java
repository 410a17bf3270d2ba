/*
 * Checks the school map flow with a simulated GPS fix: the home tab opens the list of the city's
 * schools, which are sorted by distance once the fix arrives. Calling a campus asks for
 * CALL_PHONE, and a denial gives a toast. The route screen computes three routes and hands the
 * destination to an external map app. Before each test the location permission is granted and a
 * fix is placed, because the list's distances depend on both. Row views are read only after the
 * RecyclerView is measured and laid out by hand.
 */
package com.talmedor.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeFragment;
import app.ui.binding.GuideMapBinding2;
import app.ui.binding.SchoolListBinding;
import app.ui.binding.SchoolSearchBinding;

import com.talmedor.activity.user.AccountScreenTest;
import com.talmedor.bean.School;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The schools of the city on a map and in a list (calling one needs CALL_PHONE); the route to one of them. */
public class SchoolMapTest extends AccountScreenTest {

    /** The device stands at the 云龙 campus (the location stand-in reads the platform's fix). */
    @Before
    public void locateTheDevice() {
        // Both the permission grant and the simulated fix must be in place before any screen asks
        // for the location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(34.2596);
        here.setLongitude(117.2105);
        // Stamped with the current wall clock and elapsed time, so the fix reads as fresh instead
        // of dated at time zero.
        here.setTime(System.currentTimeMillis());
        here.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    @Test
    public void allSchoolsOfTheCityListedNearestFirstAndARowOpensTheRoute() throws Exception {
        HomeFragment home = signedInHome();
        // Tapping dividerBottom starts AllSchoolActivity and asks the server for the areas of the
        // city.
        tap(home.binding.dividerBottom);
        Intent[] started = new Intent[1];
        // Other activity starts may come first; each is consumed and skipped until the school
        // map's intent appears.
        waitFor("the school map", () -> {
            Intent next = shadowOf(home.requireActivity()).getNextStartedActivity();
            if (next != null && AllSchoolActivity.class.getName().equals(next.getComponent().getClassName())) started[0] = next;
            return started[0] != null;
        });
        assertTrue(server.requests().toString().contains("/baseCtrl/queryAreaByCity"));

        AllSchoolActivity screen = Robolectric.buildActivity(AllSchoolActivity.class, started[0]).setup().get();
        SchoolListBinding b = (SchoolListBinding) screen.binding;
        // Waits for three rows and a distance on the first one; the distance is set only after the
        // fix is applied, so the order checked below is the sorted one.
        waitFor("the located list", () -> b.schoolList.getAdapter() != null && b.schoolList.getAdapter().getItemCount() == 3
                && screen.binding.school.getItems().get(0).getSchool().getDistance() != null);
        RecyclerView list = b.schoolList;
        // The RecyclerView has no window layout here, so it is measured and laid out at 480 by
        // 1600 by hand to create the child views whose bindings are read next.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        SchoolSearchBinding first = DataBindingUtil.getBinding(list.getChildAt(0));
        SchoolSearchBinding second = DataBindingUtil.getBinding(list.getChildAt(1));
        assertEquals("云龙校区", first.nameText.getText().toString());
        assertEquals("0516-83000001", first.searchInput.getText().toString());
        tap(first.searchInput);                                 // calling the campus asks for CALL_PHONE first
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Denying the permission must end in the toast and in no call.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("没有拨打电话的权限", toast());
        // The second row's button opens the route screen rather than dialing.
        assertEquals(View.VISIBLE, second.callButton.getVisibility());
        tap(second.callButton);
        Intent route = shadowOf(screen).getNextStartedActivity();
        assertEquals(GuideMapsActivity.class.getName(), route.getComponent().getClassName());
        // The School passed as a serializable extra is the one whose name that row shows.
        assertEquals(second.nameText.getText().toString(), ((School) route.getSerializableExtra("school")).getAreaName());
    }

    @Test
    public void routesByBusCarAndFootThenHandOffToTheMapApp() throws Exception {
        SearchActivity host = Robolectric.buildActivity(SearchActivity.class).setup().get();
        School noPlace = new School();
        noPlace.setLatitude(null);
        // A school without a latitude gets the toast and no screen start.
        GuideMapsActivity.Companion.startNavigation(host, noPlace);
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("位置信息不全，无法使用导航！", toast());

        School gulou = new School();
        gulou.setAreaName("鼓楼校区");
        gulou.setLatitude(34.2867);
        gulou.setLongitude(117.1893);
        GuideMapsActivity.Companion.startNavigation(host, gulou);
        Intent intent = shadowOf(host).getNextStartedActivity();
        GuideMapsActivity screen = Robolectric.buildActivity(GuideMapsActivity.class, intent).setup().get();
        GuideMapBinding2 b = (GuideMapBinding2) screen.binding;
        // The three radio texts are filled only once each way of travel has been computed.
        waitFor("the three routes", () -> b.radioFirst.getText().length() > 0 && b.radioSecond.getText().length() > 0
                && b.radioThird.getText().length() > 0);
        assertFalse(b.mGuideMap.getRouteItems().isEmpty());
        assertNotNull(b.pager.getAdapter());
        // The pager has one page per route item.
        assertEquals(b.mGuideMap.getRouteItems().size(), b.pager.getAdapter().getCount());

        // Tapping the subtitle hands navigation to the external map app by its package name.
        tap(b.mSubtitleView);
        Intent handOff = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", handOff.getPackage());
        // The destination's latitude and longitude reach the hand-off URI exactly as set on the
        // School.
        assertTrue(handOff.getDataString(), handOff.getDataString().contains("dlat=34.2867&dlon=117.1893"));
    }
}
