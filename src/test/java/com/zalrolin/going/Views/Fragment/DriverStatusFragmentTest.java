/*
 * Robolectric tests for DriverStatusFragment's online and rest buttons, checked both on the status
 * label and on the state the test server holds. Simulated time comes from advancing the main
 * looper. A rest is checked to last thirty minutes and to end back online on its own. The rest
 * guide is checked to open on the first rest only. A rest is also checked to go on after the
 * screen is destroyed and opened again. A driver under review who taps online is checked to land
 * on the audit page.
 */
package com.zalrolin.going.Views.Fragment;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Guide.GuideRestActivity;
import com.zalrolin.going.Views.Activity.register.DriverQualificationsCheckActivity;
import com.zalrolin.going.api.DriverApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriverStatusFragmentTest {

    @Before
    public void setUp() {
        server();
        SessionManager.clearSession();
    }

    private FragmentActivity host(DriverStatusFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** The online state the server holds for the logged-in driver. */
    private static String serverState() {
        // Blocks on the Retrofit call, so the result is the server's own record rather than what
        // the screen shows.
        return RetrofitManager.getInstance().getService(DriverApi.class).getCurrentState(SessionManager.getToken())
                .toBlocking().first().getRespMap().getDriver().getCurrstate();
    }

    private static String status(FragmentActivity activity) {
        // The tests compare this label against an idle text, a listening text, and a rest text
        // followed by an mm:ss countdown.
        return ((TextView) activity.findViewById(R.id.tv_online)).getText().toString();
    }

    /** A driver's tap, a while after the last one (taps closer than 0.8 s of the wall clock are ignored). */
    private static void tap(FragmentActivity activity, int id) {
        try {
            // 850 ms of real time is 50 ms past the 0.8 s threshold; looper time would not count,
            // because the check uses the wall clock.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of letting a tap through too early.
            throw new AssertionError(e);
        }
        click(activity, id);
    }

    @Test
    public void restGoesOfflineAndBackOnlineAfterHalfAnHour() {
        loginAs("13900000770");
        FragmentActivity activity = host(new DriverStatusFragment());
        waitFor(() -> "开始听单".equals(status(activity)));
        shadowOf(activity).clearNextStartedActivities();   // the login's own start of the home
        tap(activity, R.id.ll_online);
        waitFor(() -> "听单中".equals(status(activity)));
        // Tapping online leaves the server state at a0.
        assertEquals("a0", serverState());

        tap(activity, R.id.ll_rest);
        waitFor(() -> status(activity).startsWith("休息中"));
        // A rest sets the server state to a6.
        assertEquals("a6", serverState());
        // idleFor moves the main looper's clock forward ten minutes and runs every task that falls
        // due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        // The pattern accepts 20:00 or 19:50 to 19:59, which allows for a few seconds of ticking;
        // the assertion message is the label itself.
        assertTrue(status(activity), status(activity).matches("休息中 (20:00|19:5\\d)"));   // 20 minutes left
        waitForStart(activity, GuideRestActivity.class);

        // Another twenty minutes completes the thirty-minute rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        waitFor(() -> "听单中".equals(status(activity)));
        assertEquals("a0", serverState());

        tap(activity, R.id.ll_rest);                 // the guide is shown on the first rest only
        waitFor(() -> status(activity).startsWith("休息中"));
        // Two more simulated seconds let any posted start run before the check that none happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRestGoesOnWhenTheScreenIsOpenedAgain() {
        loginAs("13900000772");
        // The controller is kept so this first screen can be taken through pause, stop and
        // destroy.
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        first.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new DriverStatusFragment()).commitNow();
        waitFor(() -> "开始听单".equals(status(first.get())));
        tap(first.get(), R.id.ll_rest);
        waitFor(() -> status(first.get()).startsWith("休息中"));
        // Once the first screen is fully destroyed, the second fragment has nothing from it but
        // what was stored elsewhere.
        first.pause().stop().destroy();

        FragmentActivity again = host(new DriverStatusFragment());
        waitFor(() -> {
            // Each poll advances the looper 100 ms so the countdown can tick while waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return status(again).startsWith("休息中 29:");
        });
        // The server still reports the rest state after the screen is reopened.
        assertEquals("a6", serverState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        waitFor(() -> "听单中".equals(status(again)));
        assertEquals("a0", serverState());
    }

    @Test
    public void aDriverUnderReviewIsSentToTheAuditPageInsteadOfOnline() {
        loginAs("13900000771");
        server().setAuditState("13900000771", "auditSta01");
        FragmentActivity activity = host(new DriverStatusFragment());
        waitFor(() -> "开始听单".equals(status(activity)));
        tap(activity, R.id.ll_online);
        waitForStart(activity, DriverQualificationsCheckActivity.class);
        // After the audit redirect the server holds a6, the same value a rest gives, not the
        // online a0.
        assertEquals("a6", serverState());
    }
}
