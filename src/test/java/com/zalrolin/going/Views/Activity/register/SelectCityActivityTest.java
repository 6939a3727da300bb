/*
 * Tests the city selection step: how the home sends a new driver to it, how its list fills from
 * the fake server, search filtering, the side bar's letter jumps, and what picking an open or an
 * unopened city does. Before the screen opens, a location fix is fed straight into
 * UploadLocationService, so the screen has a located city to offer. Helpers find a list row by
 * city name and pick the home's city request out of everything the home starts for a result.
 */
package com.zalrolin.going.Views.Activity.register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.zalrolin.alibrary.Ui.WaveSideBar;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.UploadLocationService;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @Before
    public void setUp() {
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.SEND_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA);
    }

    /** The location service gets a fix in Chengdu's Wuhou district, as AMap reports it while the home is open. */
    private void locatedInChengdu() {
        // The service is created and given one fix by calling its listener directly; the first
        // test expects this fix to end up as city code 510100 and the name 成都.
        UploadLocationService service = Robolectric.buildService(UploadLocationService.class).create().get();
        AMapLocation fix = new AMapLocation(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.64);
        fix.setLongitude(104.04);
        fix.setTime(System.currentTimeMillis());
        fix.setDistrict("武侯区");
        fix.setAdCode("510107");
        service.onLocationChanged(fix);
    }

    private SelectCityActivity open(String phone) {
        loginAs(phone);
        locatedInChengdu();
        final SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        // The list fills from a server answer, so open waits for at least one row before
        // returning.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_city)).getChildCount() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }

    private static View row(Activity activity, String name) {
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv_city);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = (TextView) rv.getChildAt(i).findViewById(R.id.tv_city_name);
            // Rows with no tv_city_name view are passed over by the null check rather than failing
            // the cast's use.
            if (t != null && name.contentEquals(t.getText())) {
                return rv.getChildAt(i);
            }
        }
        // The message carries the screen's text so a failure shows which rows were actually there.
        throw new AssertionError(name + " not in the list:\n" + text(activity));
    }

    @Test
    public void aNewDriverTakesTheLocatedOpenCityFromTheHomeAndGoesOnToPersonalDetails() {
        loginAs("13900000200");
        // Set before the home is built; with this state the online tap leads to the city request
        // checked below, while auditSta05 in the start-register test leads elsewhere.
        server().setAuditState("13900000200", "auditSta04");
        MainActivity_new home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        locatedInChengdu();
        click(home, R.id.rl_online);
        // The home may start other activities for a result too, so the helper looks for the one
        // carrying the city request code.
        ShadowActivity.IntentForResult forCity = waitForCityRequest(home);
        assertEquals(SelectCityActivity.class.getName(), forCity.intent.getComponent().getClassName());

        final SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, forCity.intent).setup().get();
        waitFor(() -> ((RecyclerView) cities.findViewById(R.id.rv_city)).getChildCount() > 0);
        // The located city is expected ahead of the B and C groups, with 成都 listed again under C.
        assertTrue(text(cities).contains("成都\nB\n北京\nC\n成都\n"));
        // Tapping the located city returns it at once: the screen sets RESULT_OK and finishes.
        click(cities, R.id.tv_located_city);
        assertTrue(cities.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());

        // The city screen's result goes back to the home under the same intent, and the home then
        // starts personal details with the city's code and name.
        shadowOf(home).receiveResult(forCity.intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        Intent next = waitForStart(home, RegisterPersonInfoActivity.class);
        assertEquals("510100", next.getStringExtra("regcitycode"));
        assertEquals("成都", next.getStringExtra("regcityname"));
    }

    private static ShadowActivity.IntentForResult waitForCityRequest(final MainActivity_new home) {
        // A one-element array lets the lambda store its match, since a lambda can capture only
        // effectively final locals.
        final ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        waitFor(() -> {
            ShadowActivity.IntentForResult r;
            // Each poll drains every started-for-result entry; those with another request code are
            // dropped, and the first city request found ends the wait.
            while ((r = shadowOf(home).getNextStartedActivityForResult()) != null) {
                if (r.requestCode == 0x1235) {
                    found[0] = r;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void searchFiltersTheListAndACityNotOpenYetLeadsToTheWaitPage() {
        SelectCityActivity activity = open("13900000201");
        // One character filters the list down to the single city containing it, and the side bar
        // is hidden while the filter is active.
        type(activity, R.id.et_search, "青");
        waitFor(() -> text(activity).contains("青岛\n"));
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_city)).getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.side_bar).getVisibility());

        row(activity, "青岛").performClick();
        // An unopened city starts WaitActivity and the city screen stays open, unlike the located
        // open city, which finishes it.
        waitForStart(activity, WaitActivity.class);
        assertFalse(activity.isFinishing());

        // Clearing the keyword brings back the full list, 北京 included, and the side bar.
        type(activity, R.id.et_search, "");
        idle();
        row(activity, "北京");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.side_bar).getVisibility());
    }

    @Test
    public void aKeywordTypedBeforeTheListIsInLeavesTheListToCome() {
        loginAs("13900000204");
        locatedInChengdu();
        // Only onCreate has run when the keyword is typed; start, resume and visible follow
        // afterwards.
        ActivityController<SelectCityActivity> controller = Robolectric.buildActivity(SelectCityActivity.class).create();
        SelectCityActivity activity = controller.get();
        type(activity, R.id.et_search, "青");     // the list's answer is not in yet
        controller.start().resume().visible();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_city)).getChildCount() > 0);
        // 北京 does not contain the keyword, so finding it shows the answer that arrived later still
        // filled the full list.
        row(activity, "北京");
    }

    @Test
    public void touchingALetterOfTheSideBarScrollsToItsGroup() {
        SelectCityActivity activity = open("13900000203");
        WaveSideBar bar = (WaveSideBar) activity.findViewById(R.id.side_bar);
        // the groups the server holds: B C G H N Q S T W X Z; S is the 7th of 11
        float y = bar.getHeight() * 6.5f / 11;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Runs the scroll the touch triggers before the first row is read.
        idle();
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv_city);
        TextView first = (TextView) rv.getChildAt(0).findViewById(R.id.tv_group_name);
        // After the jump, the first laid-out row carries the S group header.
        assertEquals("S", first.getText().toString());
    }
}
