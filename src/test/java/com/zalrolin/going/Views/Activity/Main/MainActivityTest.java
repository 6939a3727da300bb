/*
 * Tests MainActivity against the test server after a direct login. Messages posted before or while
 * it is open show in its list, the drawer shows the driver's name, and the tab bar has one tab.
 * Resuming while UploadLocationService is listed as running starts the app's location client.
 * setUp clears the session so each test logs in its own phone.
 */
package com.zalrolin.going.Views.Activity.Main;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.UploadLocationService;
import com.zalrolin.going.Tools.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The older tabbed home: nothing starts it, so the test does, as a logged-in driver would reach a home. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        server();
        SessionManager.clearSession();
    }

    @Test
    public void opensOnItsFirstTabWithTheServersMessagesAndTheDriverInTheDrawer() {
        loginAs("13900000700");
        // Posted before the screen is built so its first load finds it.
        server().postMessage("通知", "<p>今晚十点系统维护</p>");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both are waited for together so neither is checked before it has loaded.
        waitFor(() -> text(activity).contains("今晚十点系统维护")
                && "司机0700".equals(((TextView) activity.findViewById(R.id.tv_name)).getText().toString()));

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tablayout);
        assertEquals(1, tabs.getTabCount());
        assertEquals("首页", tabs.getTabAt(0).getText().toString());
        assertTrue(text(activity).contains("0.00元"));   // today's income (driverIncomeDetail)
    }

    @Test
    public void aMessagePushedWhileOpenShowsItsCardAndTheUnreadDot() throws Exception {
        loginAs("13900000701");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot = activity.findViewById(R.id.iv_have_message_no_read);
        // The unread dot starts hidden when there are no messages.
        assertNotEquals(View.VISIBLE, dot.getVisibility());
        Thread.sleep(1000);     // the screen's own first load of the messages is in before the push's
        idle();

        server().postMessage("通知", "<p>明日早高峰加价</p>");
        waitFor(() -> text(activity).contains("明日早高峰加价"));
        // The pushed message must also turn the unread dot on.
        assertEquals(View.VISIBLE, dot.getVisibility());
    }

    @Test
    public void resumingWithTheLocationServiceRunningStartsItsStoppedLocationClient() {
        loginAs("13900000702");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The ActivityManager shadow lists UploadLocationService as running.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), UploadLocationService.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        // The client is stopped before the screen is built, so the check after setup shows the
        // screen started it.
        assertFalse(ZalroLinApplication.getInstance().getLocationClient().isStarted());

        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ZalroLinApplication.getInstance().getLocationClient().isStarted());
    }
}
