/*
 * Tests the self-check screen opened from settings. check waits for each check row to produce its
 * result and returns once the finish marker shows. The login, location providers, network state,
 * audit state on the server and the IM login are set first, so each test fixes what the five rows
 * should read. The tests then compare each row's result text: every row normal, network failures
 * reported for the checks that need the network, and push and service abnormal for an unaudited
 * driver who is logged out of IM.
 */
package com.zalrolin.going.Views.Activity.Other;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.imsdk.TIMManager;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.Activity.Person.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatusSelfCheckActivityTest {

    @Before
    public void setUp() {
        server();
    }

    /** The self-check as the settings' row opens it, run until its final result shows (its rows come a second apart). */
    private static StatusSelfCheckActivity check() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rl_self_check);
        StatusSelfCheckActivity a = Robolectric.buildActivity(StatusSelfCheckActivity.class,
                waitForStart(settings, StatusSelfCheckActivity.class)).setup().get();
        // The wait is bounded by real time, 15 seconds, and not by looper time, because part of
        // the checking runs off the main thread.
        long end = System.currentTimeMillis() + 15000;
        while (a.findViewById(R.id.iv_finish).getVisibility() != View.VISIBLE) {
            assertTrue("the self-check did not finish", System.currentTimeMillis() < end);
            // Each pass moves the paused main looper on by 200 ms, and then sleeps 10 ms of real
            // time so that background threads can post their results before the next pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return a;
    }

    private static String result(StatusSelfCheckActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void locationProviders(boolean enabled) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Both the GPS and the network provider are switched together, so the location row sees
        // either all providers on or all off.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, enabled);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, enabled);
    }

    @Test
    public void everyCheckPassesForAnAuditedDriver() {
        loginAs("13900000660");
        locationProviders(true);
        StatusSelfCheckActivity a = check();
        assertEquals("正常", result(a, R.id.tv_net_result));
        assertEquals("正常", result(a, R.id.tv_location_result));
        assertEquals("正常", result(a, R.id.tv_push_result));
        assertEquals("正常", result(a, R.id.tv_account_result));
        assertEquals("正常", result(a, R.id.tv_service_result));
        assertEquals(View.GONE, a.findViewById(R.id.tv_checking).getVisibility());
    }

    @Test
    public void withoutANetworkTheChecksThatNeedItSaySo() {
        loginAs("13900000661");
        locationProviders(false);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the network and location rows read as abnormal, while the push,
        // account and service rows read the separate network-error text.
        shadowOf(cm).setActiveNetworkInfo(null);
        StatusSelfCheckActivity a = check();
        assertEquals("异常", result(a, R.id.tv_net_result));
        assertEquals("异常", result(a, R.id.tv_location_result));
        assertEquals("网络异常", result(a, R.id.tv_push_result));
        assertEquals("网络异常", result(a, R.id.tv_account_result));
        assertEquals("网络异常", result(a, R.id.tv_service_result));
    }

    @Test
    public void anUnauditedDriverOutOfImSeesPushAndServiceAbnormal() {
        loginAs("13900000662");
        locationProviders(true);
        server().setAuditState("13900000662", "auditSta01");
        // Logging out of IM on top of the unaudited state turns push and service abnormal, but the
        // network and account rows stay normal.
        TIMManager.getInstance().logout(null);
        StatusSelfCheckActivity a = check();
        assertEquals("正常", result(a, R.id.tv_net_result));
        assertEquals("异常", result(a, R.id.tv_push_result));
        assertEquals("正常", result(a, R.id.tv_account_result));
        assertEquals("异常", result(a, R.id.tv_service_result));
    }
}
