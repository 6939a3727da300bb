package com.zalrolin.going.Views.Activity.Service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.amap.api.navi.AMapNavi;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void slidingAtBoardingMovesTheOrderToOs05AndStartsTheService() {
        OrderResponse order = ride("13900000330", false, "os04");
        GuestUpActivity screen = start(order);
        slide(screen.findViewById(R.id.sbv));
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        Intent next = started(screen, ServiceActivity.class);
        assertEquals(order.getOrderid(), ((OrderResponse) next.getSerializableExtra("response")).getOrderid());
        assertEquals("os05", server().orderState(order.getOrderid()));
    }

    @Test
    public void withGpsOffTheDriverIsAskedToTurnItOnFirst() {
        OrderResponse order = ride("13900000331", false, "os04");
        GuestUpActivity screen = start(order);
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        slide(screen.findViewById(R.id.sbv));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请打开GPS连接", shadowOf(ask).getTitle().toString());
        idle();
        assertEquals("os04", server().orderState(order.getOrderid()));
    }
}
