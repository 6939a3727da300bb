/*
 * Exercises the boarding screen. Sliding to confirm the passenger is aboard moves the order to
 * os05 and opens ServiceActivity. With GPS off, the screen asks for it and leaves the order
 * unchanged. A destroyed instance must get no route from the shared navigation engine. route reads
 * AMap's private camera field by reflection to get the bounds the map was last moved to. GPS fixes
 * from Rides.fix drive the route, so each test sends one after the screen is up and then waits.
 * tearDown destroys the AMapNavi singleton so that the next test starts with a fresh engine.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.AMapNavi;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.zalrolin.going.Screen.*;
import static com.zalrolin.going.Views.Activity.Service.Rides.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuestUpActivityTest {

    /** The navigation engine is one for the app: the screens left open here stop listening to it. */
    @After
    public void tearDown() {
        AMapNavi.getInstance(RuntimeEnvironment.getApplication()).destroy();
    }

    private static GuestUpActivity start(OrderResponse order) {
        return Robolectric.buildActivity(GuestUpActivity.class, new Intent().putExtra("response", order)).setup().get();
    }

    /** The route the map spans, or null while it shows no route. */
    private static LatLngBounds route(GuestUpActivity screen) throws Exception {
        // The camera field of the AMap class in use holds the last CameraUpdate applied to the
        // map.
        Field camera = AMap.class.getDeclaredField("camera");
        camera.setAccessible(true);
        CameraUpdate shown = (CameraUpdate) camera.get(((MapView) screen.findViewById(R.id.map_view)).getMap());
        // Only a bounds update carries bounds, so any other camera move also reads as no route.
        return shown == null ? null : shown.getCameraUpdateFactoryDelegate().bounds;
    }

    @Test
    public void slidingAtBoardingMovesTheOrderToOs05AndStartsTheService() throws Exception {
        OrderResponse order = ride("13900000330", false, "os03");
        ActivityController<TakeGuestActivity> pickup = Robolectric.buildActivity(TakeGuestActivity.class,
                new Intent().putExtra("response", order)).setup();
        // The fix is at the booked pickup point (39.9087, 116.3975), which is what makes the tips
        // row appear.
        fix(39.9087, 116.3975);
        waitFor(() -> pickup.get().findViewById(R.id.ll_tips).getVisibility() == View.VISIBLE);
        slide(pickup.get().findViewById(R.id.sbv));
        // later sleeps one real second for server replies, then advances the main looper one
        // second so the arrival is handled and the next screen starts.
        later(1);
        GuestUpActivity screen = Robolectric.buildActivity(GuestUpActivity.class,
                waitForStart(pickup.get(), GuestUpActivity.class)).setup().get();
        pickup.pause().stop().destroy();        // the pickup screen goes once the next one is up
        fix(39.9088, 116.3976);
        waitFor(() -> route(screen) != null);   // the route preview to the destination
        // 39.8949 is the destination latitude booked in Rides.ride, the southernmost point, so the
        // bounds' south-west corner proves the preview reaches the destination.
        assertEquals(39.8949, route(screen).southwest.latitude, 1e-6);
        slide(screen.findViewById(R.id.sbv));
        // The slide does not board the passenger at once; it opens a confirm dialog first.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        Intent next = waitForStart(screen, ServiceActivity.class);
        assertEquals(order.getOrderid(), ((OrderResponse) next.getSerializableExtra("response")).getOrderid());
        assertEquals("os05", server().orderState(order.getOrderid()));
    }

    @Test
    public void aGuestUpScreenThatIsGoneNoLongerHearsTheNavigator() throws Exception {
        OrderResponse order = ride("13900000332", false, "os04");
        ActivityController<GuestUpActivity> gone = Robolectric.buildActivity(GuestUpActivity.class,
                new Intent().putExtra("response", order)).setup();
        // The lifecycle is cycled several times before destruction, so work done on each resume or
        // pause happens more than once before the check.
        gone.pause().resume().pause().resume();
        gone.pause().stop().destroy();
        GuestUpActivity screen = start(order);
        fix(39.9088, 116.3976);
        waitFor(() -> route(screen) != null);
        // The new screen got its route bounds from the same fix, while the destroyed one still has
        // none.
        assertNull(route(gone.get()));
    }

    @Test
    public void withGpsOffTheDriverIsAskedToTurnItOnFirst() {
        OrderResponse order = ride("13900000331", false, "os04");
        GuestUpActivity screen = start(order);
        // GPS is turned off only after setup, so the screen starts normally and meets the disabled
        // provider at the moment of boarding.
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        slide(screen.findViewById(R.id.sbv));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请打开GPS连接", shadowOf(ask).getTitle().toString());
        // Pending tasks are run before the check, so a boarding request queued after the dialog
        // would already have reached the server; the order must still be os04.
        idle();
        assertEquals("os04", server().orderState(order.getOrderid()));
    }
}
