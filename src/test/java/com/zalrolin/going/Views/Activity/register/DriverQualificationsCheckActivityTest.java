/*
 * Walks a logged-in driver from the home screen's online button to the qualifications check page
 * under Robolectric, using the shared Screen helpers and the fake server that server() returns.
 * The driver's audit state is set on that server before the home is built, and with that state the
 * home's tap starts the check page. The page is then built from the captured intent, its status
 * text is checked, and its back control must finish it.
 */
package com.zalrolin.going.Views.Activity.register;

import android.Manifest;
import android.content.Intent;

import com.zalrolin.going.R;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DriverQualificationsCheckActivityTest {

    @Test
    public void aDriverUnderReviewGoingOnlineSeesTheAuditStatus() {
        server();
        // Robolectric reports permissions as denied unless granted on the application's shadow, so
        // location, storage, phone, SMS, contacts and camera are all granted before any screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.SEND_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA);
        loginAs("13900000240");
        server().setAuditState("13900000240", "auditSta01");
        MainActivity_new home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(home, R.id.rl_online);
        // waitForStart hands back the intent the home actually started, so building the page from
        // it gives the page whatever extras the home put in.
        Intent next = waitForStart(home, DriverQualificationsCheckActivity.class);

        DriverQualificationsCheckActivity page = Robolectric.buildActivity(DriverQualificationsCheckActivity.class, next).setup().get();
        // The heading is matched with its trailing line break, so it must end there rather than
        // merely start the same way.
        assertTrue(text(page).contains("审核状态\n"));
        assertTrue(text(page).contains("1-2个工作日完成审核，请耐心等待"));
        click(page, R.id.ll_left);
        assertTrue(page.isFinishing());
    }
}
