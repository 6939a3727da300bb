/*
 * Checks the taxi fare screen shown after endOrderByTaxi. It opens with the order id and the
 * returned amount, shows the 48 fare and its platform fee, and only turns to paid when the server
 * records the passenger's payment, which the screen picks up without any tap.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.content.Intent;
import android.widget.TextView;

import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.Bean.Response.TaxiOrderAmount;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zalrolin.going.Screen.*;
import static com.zalrolin.going.Views.Activity.Service.Rides.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OrderPayStateActivityTest {

    @Test
    public void theTaxiFareShowsAndTurnsToPaidWhenThePassengerPays() {
        OrderResponse order = ride("13900000380", true, "os05");
        // The fare is sent as the string 48; the response gives the amount object that the screen
        // takes as an extra.
        TaxiOrderAmount amount = api().endOrderByTaxi(SessionManager.getToken(), order.getOrderid(), "48")
                .toBlocking().first().getRespMap();
        OrderPayStateActivity screen = Robolectric.buildActivity(OrderPayStateActivity.class, new Intent()
                .putExtra("orderId", order.getOrderid()).putExtra("TaxiOrderAmount", amount)).setup().get();
        TextView state = (TextView) screen.findViewById(R.id.tv_pay_state);
        assertEquals("48.00", ((TextView) screen.findViewById(R.id.tv_order_amount)).getText().toString());
        // 4.80 is a tenth of the 48 fare.
        assertEquals("4.80元", ((TextView) screen.findViewById(R.id.tv_platform_information_fee)).getText().toString());
        assertNotEquals("乘客已支付", state.getText().toString());
        click(screen, R.id.tv_title);                               // the title is no way to be paid
        assertNotEquals("乘客已支付", state.getText().toString());

        server().payRide(order.getOrderid());
        // The screen picks up the payment on its own, so the test only waits for the text to
        // change.
        waitFor(() -> "乘客已支付".equals(state.getText().toString()));
    }
}
