/*
 * Robolectric tests for the trip-detail screen. Each test creates an order through the server
 * helper and the app's own API, then opens MarchDetailActivity with the order id. It checks the
 * shown state, the amounts, the masked passenger name, the dial and copy actions, and the
 * payment-reminder button. The amounts are compared with what getDriverIncome reports for the same
 * order instead of fixed numbers.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zalrolin.going.Bean.Response.TaxiOrderAmount;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import static com.zalrolin.going.Screen.*;
import static com.zalrolin.going.Views.Activity.Person.Trips.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarchDetailActivityTest {

    @Before
    public void setUp() {
        server();
    }

    /** Logs in, goes online, and drives a booked ride to its end through the app's own API: os06, not paid yet. */
    private static String finishedRide(String phone) {
        onlineAs(phone);
        // drive takes the booked ride to state os06, which these tests treat as finished but not
        // yet paid.
        return drive(server().bookRide(phone, "王小明", "13911113333", "天安门", 39.9087, 116.3975, "西单", 39.9066, 116.3740), "os06");
    }

    private static MarchDetailActivity open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarchDetailActivity.class);
        intent.putExtra("orderId", orderId);
        MarchDetailActivity activity = Robolectric.buildActivity(MarchDetailActivity.class, intent).setup().get();
        // The order id text being filled shows that the detail has loaded and its fields are bound
        // before anything is read.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_order_id)).length() > 0);
        return activity;
    }

    private static String shown(MarchDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theDetailShowsTheOrdersAmounts() {
        String id = finishedRide("13900000410");
        // toBlocking().first() waits for the Rx call, so the expected amounts are known before the
        // screen opens.
        TaxiOrderAmount income = api().getDriverIncome(SessionManager.getToken(), order(id)).toBlocking().first()
                .getRespMap().getDriverIncome();
        MarchDetailActivity activity = open(id);

        assertEquals("未支付，需催缴", shown(activity, R.id.tv_state));
        assertEquals(income.getActualMoney(), shown(activity, R.id.tv_total_money));
        // The fee rows carry a currency suffix, while the total is compared without one.
        assertEquals(income.getDriverMoney() + "元", shown(activity, R.id.tv_driving_fee));
        assertEquals(income.getServiceMoney() + "元", shown(activity, R.id.tv_info_fee));
        assertEquals("0.00元", shown(activity, R.id.tv_empty_fee));
        // The total is only bounded from below, at 10, and not fixed to a value.
        assertTrue(Double.parseDouble(income.getActualMoney()) >= 10);
        // Only the first character of the name is shown; the rest is masked with asterisks.
        assertEquals("王**", shown(activity, R.id.tv_passenger_name));
        assertEquals("订单号：" + id, shown(activity, R.id.tv_order_id));

        click(activity, R.id.iv_dial);
        // Dialing starts ACTION_DIAL with a tel: URI made from the passenger's phone.
        assertEquals("tel:13911113333", waitForStart(activity, Intent.ACTION_DIAL).getDataString());
        // A long press on the order id copies the bare id, without its label, to the clipboard.
        activity.findViewById(R.id.tv_order_id).performLongClick();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aReminderIsRecordedAndTheButtonReflectsIt() {
        String id = finishedRide("13900000411");
        MarchDetailActivity activity = open(id);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_remind).getVisibility());
        assertTrue(activity.findViewById(R.id.btn_remind).isEnabled());

        click(activity, R.id.btn_remind);
        // The button is disabled once the server has accepted the reminder.
        waitFor(() -> !activity.findViewById(R.id.btn_remind).isEnabled());
        assertEquals("已提醒乘客付款", ShadowToast.getTextOfLatestToast());

        // A fresh screen reads the reminded flag from the server, so the button stays visible but
        // disabled.
        MarchDetailActivity again = open(id);
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_remind).getVisibility());
        assertFalse(again.findViewById(R.id.btn_remind).isEnabled());
    }

    @Test
    public void aPaidOrderShowsPaidAndNoReminder() {
        String id = finishedRide("13900000412");
        // payRide marks the order paid on the server before the screen loads.
        server().payRide(id);
        MarchDetailActivity activity = open(id);
        assertEquals("已支付", shown(activity, R.id.tv_state));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_remind).getVisibility());
    }

    @Test
    public void aCancelledOrderShowsWhoseFaultItWas() {
        loginAs("13900000413");
        String token = SessionManager.getToken();
        HashMap<String, String> state = new HashMap<>();
        state.put("state", "a0");
        // The state update, the take and the cancel all go through the app's API and are each
        // waited on, so they reach the server in this order.
        api().updateCurrentState(token, state).toBlocking().first();
        String id = server().bookRide("13900000413", "李四", "13911114444", "天安门", 39.9087, 116.3975, "西单", 39.9066, 116.3740);
        api().takeOrder(token, order(id)).toBlocking().first();
        HashMap<String, String> cancel = order(id);
        cancel.put("cancelReason", "乘客联系不上");
        api().cancelOrder(token, cancel).toBlocking().first();

        // A driver cancel with this reason is shown as cancelled with the driver responsible.
        assertEquals("已取消|有责", shown(open(id), R.id.tv_state));
    }

    @Test
    public void anUnknownOrderIsReportedAndTheScreenCloses() {
        loginAs("13900000414");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarchDetailActivity.class);
        // This id belongs to no order on the server.
        intent.putExtra("orderId", "GQWL0000000000000");
        MarchDetailActivity activity = Robolectric.buildActivity(MarchDetailActivity.class, intent).setup().get();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The screen closes some time after the toast, so the main looper is run one second ahead
        // to carry out that delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
    }
}
