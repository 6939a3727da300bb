/*
 * Drives the in-trip screen with orders in state os05 and checks each way a trip can end: a bill
 * matching the one the server computes, a meter fare the driver types for taxi orders, and a new
 * route when the passenger changes the destination. Each test builds the screen from an order
 * through start, acts on it with the shared Screen and Rides helpers, and then checks the screen
 * started next and the order state the server holds.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.zalrolin.going.Bean.Response.MarchOrder;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.Bean.Response.TaxiOrderAmount;
import com.zalrolin.going.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zalrolin.going.Screen.*;
import static com.zalrolin.going.Views.Activity.Service.Rides.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ServiceActivityTest {

    /** The navigation engine is one for the app: the screens left open here stop listening to it. */
    @After
    public void tearDown() {
        AMapNavi.getInstance(RuntimeEnvironment.getApplication()).destroy();
    }

    /**
     * The order travels in the "response" extra. setup() takes the activity through create, start
     * and resume, so its views are laid out before the test reads them.
     */
    private static ServiceActivity start(OrderResponse order) {
        return Robolectric.buildActivity(ServiceActivity.class, new Intent().putExtra("response", order)).setup().get();
    }

    @Test
    public void endingTheTripShowsTheBillTheServerComputed() {
        OrderResponse order = ride("13900000350", false, "os05");
        ServiceActivity screen = start(order);
        // Before the trip ends, the guest-place label shows the order's destination, 北京西站.
        assertEquals("北京西站", ((TextView) screen.findViewById(R.id.tv_guest_place)).getText().toString());
        slide(screen.findViewById(R.id.sbv));
        Intent next = waitForStart(screen, MarchOrderActivity.class);
        MarchOrder shown = (MarchOrder) next.getSerializableExtra("marchOrder");
        // The server's own bill for this order, requested with an empty JSON body, is the
        // reference. The screen must carry the same total and path.
        MarchOrder computed = bill(order.getOrderid(), "{}");
        assertEquals(computed.getTotalPrice(), shown.getTotalPrice());
        assertEquals(computed.getPath(), shown.getPath());

        // Building the next screen from the exact intent that was started checks that its extra is
        // enough for that screen to show the total.
        MarchOrderActivity march = Robolectric.buildActivity(MarchOrderActivity.class, next).setup().get();
        assertEquals(computed.getTotalPrice(), ((TextView) march.findViewById(R.id.tv_total_fee)).getText().toString());
        // Ending the trip also closes the in-trip screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aTaxiTripEndsWithTheMeterFareTheDriverTypes() {
        OrderResponse order = ride("13900000351", true, "os05");
        // The true flag gives a taxi order, whose type reads as "2". That order then ends in the
        // meter-fare dialog rather than a bill screen.
        assertEquals("2", order.getOrdertype());
        ServiceActivity screen = start(order);
        slide(screen.findViewById(R.id.sbv));
        // The dialog is awaited until the latest one shown is the one that holds the fare field.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edt_fee) != null);
        Dialog fare = ShadowDialog.getLatestDialog();
        EditText meter = fare.findViewById(R.id.edt_fee);

        // An amount with three decimal places is refused with a toast, and the server still holds
        // the order at os05.
        meter.setText("36.555");
        fare.findViewById(R.id.text_confirm).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertEquals("os05", server().orderState(order.getOrderid()));

        // An amount with one decimal place is accepted. It is passed on padded to two places, so
        // 36.5 becomes 36.50, and the server moves the order to os06.
        meter.setText("36.5");
        fare.findViewById(R.id.text_confirm).performClick();
        Intent next = waitForStart(screen, OrderPayStateActivity.class);
        assertEquals(order.getOrderid(), next.getStringExtra("orderId"));
        assertEquals("36.50", ((TaxiOrderAmount) next.getSerializableExtra("TaxiOrderAmount")).getActualMoney());
        assertEquals("os06", server().orderState(order.getOrderid()));
    }

    @Test
    public void aDestinationChangedByThePassengerReroutesTheTrip() {
        OrderResponse order = ride("13900000352", false, "os05");
        ServiceActivity screen = start(order);
        // The change starts on the server side, so the test waits for the label to follow it and
        // for the spoken notice that names the new place.
        server().changeDestination(order.getOrderid(), "首都机场", 40.0799, 116.6031);
        waitFor(() -> "首都机场".equals(((TextView) screen.findViewById(R.id.tv_guest_place)).getText().toString()));
        assertTrue(spoken().contains("乘客已修改目的地为首都机场，已为您重新规划路线"));
    }
}
