/*
 * Tests the bill screen shown once a trip ends. billOf ends the service on the server, fetches the
 * bill with no extra fees, and opens MarchOrderActivity with it the way ServiceActivity would.
 * Confirming moves the order to os06 and changes the wallet balance. Adding a toll through
 * OtherFeeActivity raises the total by that amount. Leaving without confirming only shows a
 * reminder.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrolin.going.Bean.Response.MarchOrder;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import static com.zalrolin.going.Screen.*;
import static com.zalrolin.going.Views.Activity.Service.Rides.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarchOrderActivityTest {

    /** The bill screen of a trip that has just ended, as ServiceActivity opens it. */
    private static MarchOrderActivity billOf(OrderResponse order) {
        // The service must be ended on the server before the bill is fetched; the "{}" fee passed
        // to bill means no extra fees.
        endService(order.getOrderid());
        return Robolectric.buildActivity(MarchOrderActivity.class,
                new Intent().putExtra("marchOrder", bill(order.getOrderid(), "{}"))).setup().get();
    }

    private static String total(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tv_total_fee)).getText().toString();
    }

    @Test
    public void confirmingTheBillRecordsTheArrival() {
        OrderResponse order = ride("13900000360", false, "os05");
        // The fix is at the booked destination (39.8949, 116.3220), the position reported when the
        // driver confirms arrival.
        fix(39.8949, 116.3220);
        MarchOrderActivity screen = billOf(order);
        String before = server().walletBalance("13900000360");
        click(screen, R.id.tv_commit);
        waitFor(screen::isFinishing);
        assertEquals("os06", server().orderState(order.getOrderid()));
        // The balance is compared as text from before the confirm, and only a change is required.
        assertNotEquals(before, server().walletBalance("13900000360"));
    }

    @Test
    public void addingATollChangesTheBillByThatAmount() {
        OrderResponse order = ride("13900000361", false, "os05");
        MarchOrderActivity screen = billOf(order);
        // BigDecimal keeps the sum exact and keeps its scale, so a shown total of 30.00 plus 12.5
        // must read 42.50, not 42.5.
        BigDecimal before = new BigDecimal(total(screen));

        click(screen, R.id.rl_other_fee);
        // The fee screen is started for a result, and the test builds that screen from the intent
        // itself.
        Intent forResult = waitForStart(screen, OtherFeeActivity.class);
        OtherFeeActivity fees = Robolectric.buildActivity(OtherFeeActivity.class, forResult).setup().get();
        click(fees, R.id.layout_tolls);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_fee)).setText("12.5");
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        later(1);
        click(fees, R.id.tv_commit);
        waitFor(fees::isFinishing);

        // Robolectric does not pass results between activities built separately, so the fee
        // screen's result code and intent are handed back here.
        shadowOf(screen).receiveResult(forResult, shadowOf(fees).getResultCode(), shadowOf(fees).getResultIntent());
        assertEquals(before.add(new BigDecimal("12.5")), new BigDecimal(total(screen)));
        MarchOrder added = (MarchOrder) shadowOf(fees).getResultIntent().getSerializableExtra("marchOrder");
        // An amount entered under tolls comes back as the bridge fee, formatted to two decimals.
        assertEquals("12.50", added.getBridgeFee());
    }

    @Test
    public void leavingWithoutConfirmingOnlyReminds() {
        OrderResponse order = ride("13900000362", false, "os05");
        MarchOrderActivity screen = billOf(order);
        click(screen, R.id.ll_left);
        // The back arrow shows the confirm-first reminder and leaves the screen open.
        assertEquals(screen.getString(R.string.march_order_confirm), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
