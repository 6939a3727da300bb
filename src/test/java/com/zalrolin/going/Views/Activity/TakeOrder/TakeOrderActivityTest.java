/*
 * Covers the new-order screen from the moment an order is offered. It tests taking the order,
 * refusing it by pulling down, losing a race to an earlier take, the countdown that locks taking
 * and then refuses, reservations, orders without a countdown, and the notification path back to
 * the order. offer does the shared set-up: login, permissions, the home screen going online, and a
 * booking on the server whose offer the home screen starts. Each test then builds a
 * TakeOrderActivity from that intent. offer sets home and orderId, and the tests read them
 * afterwards. Time moves forward through the local later and through idleFor on the main looper.
 */
package com.zalrolin.going.Views.Activity.TakeOrder;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.NotificationActivityService;
import com.zalrolin.going.Service.TakeOrderService;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;
import com.zalrolin.going.Views.Activity.Person.MyMarchActivity;
import com.zalrolin.going.Views.Activity.Service.TakeGuestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TakeOrderActivityTest {

    /**
     * Location, storage, phone and camera permissions, all granted in offer before the home screen
     * is built.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

    private MainActivity_new home;
    private String orderId;

    /** The driver logs in, goes online on the home screen, and a passenger books a ride: the order screen it opens. */
    private TakeOrderActivity offer(String phone, long appointAt, boolean smart) {
        server();
        loginAs(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The state preference is cleared first. That way the wait below can only be met by the
        // home screen writing "a6" itself, not by a value left over from an earlier test.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("state", "");
        home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        waitFor(() -> "a6".equals(PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
                .preferences.getString("state", "")));      // the home has gone offline as it starts
        // Two more seconds pass before going online. The home text then shows 听单中, which marks
        // that the driver is listening for orders.
        later(2);
        click(home, R.id.rl_online);
        waitFor(() -> text(home).contains("听单中"));
        // The last two arguments are the appointment time (0 for an immediate ride) and the smart
        // flag. The hand-dispatch test passes false and gets no countdown.
        orderId = server().bookRide(phone, "王先生", "13700000001", "天安门", 39.9087, 116.3975, "北京西站", 39.8949,
                116.3220, appointAt, smart);
        // The offer is the intent the home screen starts, so the order screen is built from
        // exactly what the app passed.
        Intent offer = waitForStart(home, TakeOrderActivity.class);
        return Robolectric.buildActivity(TakeOrderActivity.class, offer).setup().get();
    }

    /**
     * Sleeps one wall-clock second whatever the argument, then advances the main looper by the
     * given number of seconds, running every message and timer due in that span. Calls of later(4)
     * before a take get past the four-second lock.
     */
    private static void later(int seconds) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String lastSpoken() {
        // Returns null when no TextToSpeech has been created yet; otherwise, the text last spoken
        // through it.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? null : shadowOf(tts).getLastSpokenText();
    }

    /** The driver pulls the arrow down the screen. */
    private static void pullDown(View view) {
        // The gesture starts at the middle of the width, a quarter of the height down plus 10
        // pixels. It moves straight down in 20 steps of a tenth of the height, 10 ms apart, and
        // lifts at 300 ms. For an 800-pixel-high view it starts at y 210 and ends at 1810, two
        // heights lower.
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 4f + 10;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 20; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y + step * view.getHeight() / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + 2 * view.getHeight(), 0));
    }

    @Test
    public void takingTheOrderOpensTakeGuestAndTheServerRecordsTheDriver() {
        TakeOrderActivity screen = offer("13900000310", 0, true);
        assertTrue(text(screen).contains("天安门"));
        assertTrue(text(screen).contains("北京西站"));
        // An immediate order is announced as 实时单 with its distance. A reservation is announced
        // with 预约单 instead.
        assertTrue(lastSpoken().startsWith("实时单，距您"));
        NotificationManager nm = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        // The offer also posts a notification. The first notification posted must carry the
        // new-order title.
        assertEquals("您有新订单", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        // Taking is disabled for the first four seconds of the countdown, so time is moved past
        // that point first.
        later(4);
        click(screen, R.id.ll_take);
        Intent guest = waitForStart(screen, TakeGuestActivity.class);
        assertEquals(orderId, ((OrderResponse) guest.getSerializableExtra("response")).getOrderid());
        // Taking moves the order to os03 on the server and stores its id as KEY_CURRENT_ORDER_ID
        // in the default preferences.
        assertEquals("os03", server().orderState(orderId));
        assertEquals(orderId, PreferenceHelper.getString(screen, "default", "KEY_CURRENT_ORDER_ID"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pullingDownRefusesTheOrderAndTheServerRecordsTheRefusal() {
        TakeOrderActivity screen = offer("13900000311", 0, true);
        // The pull is the refusal gesture. The order goes to os09, and the server records a
        // refusal id for it.
        pullDown(screen.findViewById(R.id.pdv));
        waitFor(screen::isFinishing);
        assertEquals("拒单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("os09", server().orderState(orderId));
        assertNotNull(server().refuseId(orderId));
    }

    @Test
    public void aSecondTakeOfATakenOrderIsRefusedWithTheServersMessage() {
        TakeOrderActivity first = offer("13900000312", 0, true);
        later(4);
        click(first, R.id.ll_take);
        waitForStart(first, TakeGuestActivity.class);

        // A second screen built from the same offer intent taps an order that is already taken.
        // The server's message shows as a toast, no screen starts, and the state stays at os03.
        TakeOrderActivity again = Robolectric.buildActivity(TakeOrderActivity.class, first.getIntent()).setup().get();
        later(4);
        click(again, R.id.ll_take);
        waitFor(again::isFinishing);
        assertEquals("订单状态已变更", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("os03", server().orderState(orderId));
    }

    @Test
    public void refusingAnOrderTakenMeanwhileShowsTheServersMessage() {
        TakeOrderActivity first = offer("13900000318", 0, true);
        later(4);
        click(first, R.id.ll_take);
        waitForStart(first, TakeGuestActivity.class);

        TakeOrderActivity again = Robolectric.buildActivity(TakeOrderActivity.class, first.getIntent()).setup().get();
        // The same race on the refusal path: the late refusal is turned down and does not undo the
        // take.
        pullDown(again.findViewById(R.id.pdv));
        waitFor(again::isFinishing);
        assertEquals("订单状态已变更", ShadowToast.getTextOfLatestToast());
        assertEquals("os03", server().orderState(orderId));
    }

    @Test
    public void theCountdownLocksTakingForFourSecondsAndRefusesWhenItRunsOut() {
        TakeOrderActivity screen = offer("13900000313", 0, true);
        idle();
        assertFalse(screen.findViewById(R.id.ll_take).isEnabled());
        // Right after the offer, the countdown reads 3 or 4 seconds depending on how much time has
        // already passed, and taking is disabled. Advancing 4 seconds enables it.
        assertTrue(((TextView) screen.findViewById(R.id.tv_countdown)).getText().toString().matches("[34] S"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(screen.findViewById(R.id.ll_take).isEnabled());

        // 18 more seconds, 22 in all, run the countdown out. The screen closes by itself and the
        // server holds the order as os09.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
        waitFor(screen::isFinishing);
        assertEquals("os09", server().orderState(orderId));
    }

    @Test
    public void aTakeAnsweredAfterTheCountdownRanOutStaysTaken() {
        TakeOrderActivity screen = offer("13900000317", 0, true);
        later(4);
        // Earlier toasts are cleared, so the final check only sees toasts from the take onward.
        ShadowToast.reset();
        server().hold("driverapi/tokeorder");               // the take's answer comes once the count has run out
        try {
            // The take's reply is held while 18 seconds pass, so the countdown ends with the take
            // still pending. The finally block releases the reply even if the click or the idle
            // throws.
            click(screen, R.id.ll_take);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
        } finally {
            server().release("driverapi/tokeorder");
        }
        // Once released, the reply still opens the pickup screen. No refusal toast follows, and
        // the order stays taken at os03.
        waitForStart(screen, TakeGuestActivity.class);
        later(1);
        assertNotEquals("拒单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("os03", server().orderState(orderId));
    }

    @Test
    public void aReservationTakenGoesToMyTrips() {
        // An appointment three hours ahead (3 × 3600 × 1000 = 10,800,000 ms) makes a reservation.
        // The booking mark shows, and taking it leads to the trips list instead of the pickup
        // screen.
        TakeOrderActivity screen = offer("13900000314", System.currentTimeMillis() + 3 * 3600 * 1000L, true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_booking).getVisibility());
        assertTrue(lastSpoken().startsWith("预约单"));
        later(4);
        click(screen, R.id.ll_take);
        waitForStart(screen, MyMarchActivity.class);
        assertEquals("os03", server().orderState(orderId));
        assertTrue(lastSpoken().startsWith("您已成功接到尾号"));
    }

    @Test
    public void anOrderDispatchedByHandHasNoCountdownAndGoesStraightToThePassenger() {
        TakeOrderActivity screen = offer("13900000315", 0, false);
        // Thirty seconds pass, more than the 22 that close an order with a countdown, and the
        // screen stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(screen.isFinishing());
        click(screen, R.id.ll_take);
        waitForStart(screen, TakeGuestActivity.class);
        assertEquals("os03", server().orderState(orderId));
    }

    @Test
    public void theNotificationBringsTheOrderBackAndItsTakeButtonTakesIt() {
        TakeOrderActivity screen = offer("13900000316", 0, true);
        // Starting the notification service with start id 1 must bring a TakeOrderActivity up
        // again.
        Robolectric.buildService(NotificationActivityService.class,
                new Intent(screen, NotificationActivityService.class)).create().startCommand(0, 1);
        waitForStart(screen, TakeOrderActivity.class);

        // TakeOrderService gets the same order in its "response" extra. After it starts, the
        // screen closes, the server reaches os03 and the pickup screen starts.
        Robolectric.buildService(TakeOrderService.class, new Intent(screen, TakeOrderService.class)
                .putExtra("response", screen.getIntent().getSerializableExtra("response"))).create().startCommand(0, 1);
        waitFor(screen::isFinishing);
        waitFor(() -> "os03".equals(server().orderState(orderId)));
        waitForStart(screen, TakeGuestActivity.class);
    }
}
