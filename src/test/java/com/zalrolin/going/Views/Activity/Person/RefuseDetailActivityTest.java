package com.zalrolin.going.Views.Activity.Person;

import android.content.Intent;
import android.widget.TextView;

import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static com.zalrolin.going.Screen.*;
import static com.zalrolin.going.Views.Activity.Person.Trips.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RefuseDetailActivityTest {

    @Before
    public void setUp() {
        server();
    }

    /** Logs in, goes online and gets a ride offered through the app's own API; refuses it when asked to. */
    private static String offeredRide(String phone, boolean refuse) {
        onlineAs(phone);
        String id = ride(phone, "西单", "os02");
        if (refuse) {
            api().refuseOrderState(SessionManager.getToken(), order(id)).toBlocking().first();
        }
        return id;
    }

    private static RefuseDetailActivity open(String orderId, String refuseId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefuseDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("refuseId", refuseId);
        return Robolectric.buildActivity(RefuseDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aRefusalsDetailShowsItsReason() {
        String id = offeredRide("13900000420", true);
        // A refused order is in state os09 on the server.
        assertEquals("os09", server().orderState(id));
        RefuseDetailActivity activity = open(id, server().refuseId(id));
        TextView reason = (TextView) activity.findViewById(R.id.text_reason);
        waitFor(() -> reason.length() > 0);
        assertEquals("司机拒单", reason.getText().toString());
        assertTrue(text(activity).contains("拒单详情"));
    }

    @Test
    public void anotherRefusalOrAnOrderNeverRefusedIsReported() {
        String refused = offeredRide("13900000421", true);
        // Drops the earlier toasts so each wait matches only the toast from the screen it just
        // opened.
        ShadowToast.reset();
        open(refused, "NOSUCHREFUSAL");
        waitFor(() -> "拒单记录不存在".equals(ShadowToast.getTextOfLatestToast()));

        // Booked but never offered or refused, so it has no refusal record at all.
        String taken = server().bookRide("13900000421", "张三", "13911112222", "天安门", 39.9087, 116.3975, "西单", 39.9066, 116.3740);
        open(taken, "");
        waitFor(() -> "该订单没有拒单记录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
