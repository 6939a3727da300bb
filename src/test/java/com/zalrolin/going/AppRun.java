package com.zalrolin.going;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.zalrolin.going.Screen.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The run command (README): starts the stand-in server, boots the app from its launcher under Robolectric and
 * prints what the screen shows. With -Dphone=… the driver asks for a code, types the code the server printed,
 * logs in and the home screen is printed too.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        System.out.println("stand-in server: " + server().url());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Uses the first launcher activity, so the run follows the app's real entry point.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> start = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(start, launch).setup().get();
        print(activity);

        String phone = System.getProperty("phone");
        // Without -Dphone the run stops after printing the first screen.
        if (phone == null || phone.isEmpty()) {
            return;
        }
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tv_get_code);
        // Waits until the test server has recorded a code for this phone, then types that code.
        waitFor(() -> server().lastCode(phone) != null);
        type(activity, R.id.et_code, server().lastCode(phone));
        click(activity, R.id.tv_login);
        // LoginActivity finishes only after entering home, so finishing marks a successful login.
        waitFor(activity::isFinishing);
        // Robolectric does not start the next activity itself; it is built from the recorded
        // intent.
        Intent home = shadowOf(activity).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(Class.forName(home.getComponent().getClassName()).asSubclass(Activity.class), home)
                .setup().get();
        // The pause and idle give home's background requests time to answer before its text is
        // printed.
        waitFor(() -> true);
        Thread.sleep(1000);
        idle();
        print(next);
    }

    private static void print(Activity activity) {
        System.out.println("===== " + activity.getClass().getSimpleName() + " =====");
        System.out.print(text(activity));
        System.out.println("=====");
    }
}
