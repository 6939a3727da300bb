/*
 * Tests how UploadLocationService batches and sends location fixes. setUp starts each test logged
 * out with location permission granted. startService launches the service as the app does, and fix
 * feeds one GPS location through the LocationManager shadow. Three fixes form one upload under the
 * current order id, or under "" when none is saved. Fixes made while logged out leave
 * lastUploadTime unchanged.
 */
package com.zalrolin.going.Service;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.Tools.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadLocationServiceTest {

    private Application app;

    @Before
    public void setUp() {
        server();
        // Logged out first so each test picks its own login.
        SessionManager.clearSession();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Starts the service as MainActivity_new.onResume does (UploadLocationService.start) and runs what was started. */
    private void startService() {
        UploadLocationService.start(app);
        // start only records the intent; the service is then built from that intent and taken
        // through create and startCommand so it runs.
        Robolectric.buildService(UploadLocationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    /** A GPS fix from the device, as the location stand-in hears it. */
    private void fix(double lat, double lng) {
        // The looper moves 2 s first so earlier posted work, such as listener setup, has run
        // before the fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        // Wall time and elapsed time are both set to now, as on a live fix.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    @Test
    public void threeFixesUploadOneBatchWithTheCurrentOrder() {
        loginAs("13900000710");
        PreferenceHelper.putString(app, "default", "KEY_CURRENT_ORDER_ID", "GQWL-CURRENT-710");
        startService();

        fix(30.5711, 104.0665);
        fix(30.5712, 104.0666);
        // After two fixes nothing is sent yet; the third completes the batch.
        assertTrue(server().uploadedLocations("13900000710", "GQWL-CURRENT-710").isEmpty());
        fix(30.5713, 104.0667);

        waitFor(() -> server().uploadedLocations("13900000710", "GQWL-CURRENT-710").size() == 3);
        List<double[]> uploaded = server().uploadedLocations("13900000710", "GQWL-CURRENT-710");
        // Each row is {latitude, longitude} in fix order: row 0 holds the first fix's latitude and
        // row 2 the third fix's longitude.
        assertEquals(30.5711, uploaded.get(0)[0], 1e-9);
        assertEquals(104.0667, uploaded.get(2)[1], 1e-9);
        // The service's last location is the newest fix.
        assertEquals(30.5713, UploadLocationService.getLastLocation().getLatitude(), 1e-9);
    }

    @Test
    public void fixesWhileLoggedOutAreNotSentAndWithNoOrderTheBatchGoesUnderNone() {
        loginAs("13900000711");
        startService();
        SessionManager.clearSession();
        // Baseline taken after logout; the three fixes below must not move it.
        long lastUpload = UploadLocationService.lastUploadTime;
        fix(31.2301, 121.4701);
        fix(31.2302, 121.4702);
        fix(31.2303, 121.4703);
        assertEquals(lastUpload, UploadLocationService.lastUploadTime);

        // Logged back in without restarting the service, which then uploads again.
        loginAs("13900000711");
        fix(31.2311, 121.4711);
        fix(31.2312, 121.4712);
        fix(31.2313, 121.4713);
        // No order id was saved, so the batch goes under ""; its first row is the first fix after
        // re-login, showing the logged-out fixes were not kept.
        waitFor(() -> server().uploadedLocations("13900000711", "").size() == 3);
        assertEquals(31.2311, server().uploadedLocations("13900000711", "").get(0)[0], 1e-9);
    }
}
