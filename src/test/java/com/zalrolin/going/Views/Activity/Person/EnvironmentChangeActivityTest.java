/*
 * Robolectric tests for the environment-choice screen that a long press on the settings' version
 * row opens. The chosen server type is saved in preferences, the process exit is caught, and
 * ServerUrl is initialised again to see which base URL results. fromSettings follows the real
 * navigation, and clickToExit installs a SecurityManager around one click so that an exit becomes
 * a recorded status instead of ending the test JVM. baseUrlWithout clears a system property for a
 * moment so that ServerUrl has to use the saved type.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.content.Intent;
import android.widget.RadioGroup;

import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Bean.Enum.UrlType;
import com.zalrolin.going.R;
import com.zalrolin.going.manager.ServerUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class EnvironmentChangeActivityTest {

    @Before
    public void setUp() {
        server();
    }

    /** The environment screen as the settings open it (a long press on the version). */
    private static EnvironmentChangeActivity fromSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_version).performLongClick();
        // waitForStart returns the Intent that SettingActivity started, so the screen is built
        // with the extras the app itself passed.
        Intent intent = waitForStart(settings, EnvironmentChangeActivity.class);
        return Robolectric.buildActivity(EnvironmentChangeActivity.class, intent).setup().get();
    }

    /** Clicks a view whose click ends the process; the exit is stopped and reported instead. */
    private static Integer clickToExit(EnvironmentChangeActivity a, int id) {
        SecurityManager before = System.getSecurityManager();
        // A one-element array lets the anonymous SecurityManager hand the exit code back; it stays
        // null if the click never tries to exit.
        Integer[] status = {null};
        System.setSecurityManager(new SecurityManager() {
            // Both permission checks are empty, so this manager allows everything except exit.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing here stops the exit, and the exception comes back out of performClick,
                // where it is caught below.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            a.findViewById(id).performClick();
        } catch (SecurityException e) {
            // the app asked to exit
        } finally {
            // Restoring in finally keeps the replacement manager from staying in place for later
            // tests if the click throws anything else.
            System.setSecurityManager(before);
        }
        return status[0];
    }

    private static String baseUrlWithout(String property) {
        String value = System.getProperty(property);
        System.clearProperty(property);
        try {
            // With the property cleared, init can only take the URL from the saved preference.
            ServerUrl.init(ZalroLinApplication.getInstance());
            return ServerUrl.getBaseUrl();
        } finally {
            // The property is put back and ServerUrl is initialised again, so the property's URL
            // applies to later assertions.
            System.setProperty(property, value);
            ServerUrl.init(ZalroLinApplication.getInstance());
        }
    }

    @Test
    public void theChosenEnvironmentIsSavedTheSessionClearedAndReadAtTheNextStart() {
        loginAs("13900000650");
        EnvironmentChangeActivity a = fromSettings();
        assertEquals("环境选择", text(a).split("\n")[0]);
        ((RadioGroup) a.findViewById(R.id.rg_choose)).check(R.id.rb_dev);

        assertEquals(Integer.valueOf(0), clickToExit(a, R.id.btn_done));
        assertTrue(a.isFinishing());
        assertEquals(UrlType.DEV.ordinal(), PreferenceHelper.getInt(a, "url", "ut", -1));
        // An empty LG preference file shows that the session was cleared as part of the switch.
        assertTrue(a.getSharedPreferences("LG", 0).getAll().isEmpty());      // logged out at the next start

        ServerUrl.init(a);
        // While going.server is set it takes priority over the saved choice, and the DEV URL
        // appears only once it is removed.
        assertEquals(System.getProperty("going.server"), ServerUrl.getBaseUrl());
        assertEquals(UrlType.DEV.url, baseUrlWithout("going.server"));
    }

    @Test
    public void theScreenOpensOnTheSavedEnvironment() {
        // The type is saved before the screen opens, so its radio group has to start on the
        // release button.
        PreferenceHelper.putInt(ZalroLinApplication.getInstance(), "url", "ut", UrlType.RELEASE.ordinal());
        assertEquals(R.id.rb_release, ((RadioGroup) fromSettings().findViewById(R.id.rg_choose)).getCheckedRadioButtonId());
        assertEquals(UrlType.RELEASE.url, baseUrlWithout("going.server"));
    }
}
