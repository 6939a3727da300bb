/*
 * Checks the pickup screen for orders in state os03. Sliding after a location fix moves the order
 * to os04 and opens the guest-up screen. The due time shown comes from the order time. The phone
 * button dials the passenger and the server records the call. A slide made before any fix is
 * refused. Tests that slide or read the tips first call fix and wait for the tips bar to appear.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static com.zalrolin.going.Screen.*;
import static com.zalrolin.going.Views.Activity.Service.Rides.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TakeGuestActivityTest {

    /** The navigation engine is one for the app: the screens left open here stop listening to it. */
    @After
    public void tearDown() {
        AMapNavi.getInstance(RuntimeEnvironment.getApplication()).destroy();
    }

    private static TakeGuestActivity start(OrderResponse order) {
        return Robolectric.buildActivity(TakeGuestActivity.class, new Intent().putExtra("response", order)).setup().get();
    }

    @Test
    public void slidingAtThePickupMovesTheOrderToOs04AndOpensGuestUp() {
        OrderResponse order = ride("13900000320", false, "os03");
        TakeGuestActivity screen = start(order);
        fix(39.9200, 116.4100);
        waitFor(() -> screen.findViewById(R.id.ll_tips).getVisibility() == View.VISIBLE);   // the route to the pickup

        slide(screen.findViewById(R.id.sbv));
        // The state change is awaited before anything else. later(1) then lets one more second
        // pass, after which the guest-up screen must have been started with the same order.
        waitFor(() -> "os04".equals(server().orderState(order.getOrderid())));
        later(1);
        Intent next = waitForStart(screen, GuestUpActivity.class);
        assertEquals(order.getOrderid(), ((OrderResponse) next.getSerializableExtra("response")).getOrderid());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anOrderMadeAtNoonIsDueAroundNoon() {
        OrderResponse order = ride("13900000323", false, "os03");
        // Sets the order time to 12:30 on today's date, in "yyyy-MM-dd HH:mm" form. Both the tips
        // text and the last spoken line must then name 12 o'clock (12点).
        order.setOrderTime(new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + " 12:30");
        TakeGuestActivity screen = start(order);
        fix(39.9200, 116.4100);
        waitFor(() -> screen.findViewById(R.id.ll_tips).getVisibility() == View.VISIBLE);
        String tips = ((TextView) screen.findViewById(R.id.tv_tips)).getText().toString();
        assertTrue(tips, tips.contains("12点"));
        List<String> spoken = spoken();
        // Only the latest announcement is checked, so earlier lines spoken at start-up do not
        // matter.
        assertTrue(spoken.get(spoken.size() - 1).contains("12点"));
    }

    @Test
    public void callingThePassengerTellsTheServerAndOpensTheDialer() {
        OrderResponse order = ride("13900000321", false, "os03");
        TakeGuestActivity screen = start(order);
        click(screen, R.id.iv_tel);
        // The dialer gets the ride's passenger number, and the server must count exactly one call
        // for the order.
        Intent dial = waitForStart(screen, Intent.ACTION_DIAL);
        assertEquals("tel:13700000001", dial.getDataString());
        waitFor(() -> server().passengerCalls(order.getOrderid()) == 1);
    }

    @Test
    public void slidingBeforeTheFirstFixIsHeldBack() {
        OrderResponse order = ride("13900000322", false, "os03");
        TakeGuestActivity screen = start(order);
        // No fix has been given here, so the slide is refused at once. The toast asks the driver
        // to wait for the location, and the order stays at os03.
        slide(screen.findViewById(R.id.sbv));
        assertEquals("正在获取位置，请稍等！", ShadowToast.getTextOfLatestToast());
        assertEquals("os03", server().orderState(order.getOrderid()));
    }
}
