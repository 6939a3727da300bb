/*
 * Tests the rating screen that follows a taxi trip. rate builds a taxi ride at os05, ends it
 * through endOrderByTaxi with a fare of 30, and opens EvaluateActivity with the order id. One test
 * taps the fourth star and submits, expecting the screen to finish and the server to hold rating
 * 4. The other checks that back and an empty submit are both refused, with the stored rating left
 * at 0.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zalrolin.going.Screen.*;
import static com.zalrolin.going.Views.Activity.Service.Rides.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    private static EvaluateActivity rate(String phone) {
        OrderResponse order = ride(phone, true, "os05");
        api().endOrderByTaxi(SessionManager.getToken(), order.getOrderid(), "30").toBlocking().first();
        return Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra("orderId", order.getOrderid())).setup().get();
    }

    @Test
    public void theStarsGivenAreRecorded() {
        EvaluateActivity screen = rate("13900000390");
        View stars = screen.findViewById(R.id.rating);
        // With five equal stars, each takes a fifth of the width, so 0.7 falls in the 0.6–0.8 band
        // of the fourth star.
        float x = stars.getWidth() * 0.7f;                   // on the fourth of five stars
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap, and the rating bar sets its
        // value from where the tap lands.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, stars.getHeight() / 2f, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, stars.getHeight() / 2f, 0));
        click(screen, R.id.text_evaluate);
        // The submit request completes asynchronously, so the test waits for the screen to finish
        // before it reads the toast.
        waitFor(screen::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server().rating(screen.getIntent().getStringExtra("orderId")));
    }

    @Test
    public void backIsBlockedAndNoStarsAreRefusedUntilRated() {
        EvaluateActivity screen = rate("13900000391");
        // A back key-down sent through dispatchKeyEvent reaches the screen's key handling, which
        // answers with a toast instead of closing.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("评价后才可结束", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        click(screen, R.id.text_evaluate);
        waitFor(() -> "请选择星级".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The server still reports 0 for this order, meaning no rating was sent.
        assertEquals(0, server().rating(screen.getIntent().getStringExtra("orderId")));
    }
}
