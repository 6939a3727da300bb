package com.zalrolin.going;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;
import com.zalrolin.going.Views.Activity.Start.LoginActivity;
import com.zalrolin.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' hands and eyes: the stand-in server the app is pointed at (surefire sets going.server),
 * waiting for the app's answers, typing, clicking and reading the screen.
 */
public final class Screen {

    /**
     * One server for the whole JVM. It starts on first use, on the port taken from going.server,
     * and is kept across tests.
     */
    private static StandInServer server;

    private Screen() {
    }

    /**
     * Synchronized so that two first callers cannot start two servers on the same port.
     */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(URI.create(System.getProperty("going.server")).getPort());
        }
        return server;
    }

    /** Logs the driver in through the login screen with the code the server sent, as a driver does. */
    public static void loginAs(String phone) {
        server();
        // Each login starts logged out, whatever an earlier test left behind.
        SessionManager.clearSession();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_phone, phone);
        // Reset here, so the toast waited for below can only come from this click.
        ShadowToast.reset();
        click(activity, R.id.tv_get_code);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code is read only after the toast, by which time the request has reached the server.
        type(activity, R.id.et_code, server().lastCode(phone));
        click(activity, R.id.tv_login);
        // The login screen finishing itself is the sign that the login went through.
        waitFor(activity::isFinishing);
    }

    /**
     * Opens the home screen and waits until it has gone offline as it starts: it drops a change of its online view
     * within 800 ms of the last, so a tap before that answer is in can be lost.
     */
    public static MainActivity_new homeGoneOffline() {
        // "state" is emptied first, so the wait below can only pass on the value written during
        // this start.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("state", "");
        MainActivity_new home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        waitFor(() -> "a6".equals(PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
                .preferences.getString("state", "")));
        return home;
    }

    /** Runs the main looper until the condition holds (the app's calls go over real HTTP on io threads). */
    public static void waitFor(Callable<Boolean> condition) {
        // Ten seconds for the whole wait. A condition that throws fails the test, with its
        // exception as the cause.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // Runs main-thread work posted by the io threads before checking again. The 10 ms
                // sleep gives those threads time to progress.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            // Rethrown unwrapped, so the timeout message stays as it is.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits until the activity has started the screen of this class and takes its intent. Robolectric keeps one list
     * of started screens for the whole app, and the app's pushes start screens of their own before or after it.
     */
    public static Intent waitForStart(Activity activity, Class<?> screen) {
        return waitForStart(activity, screen.getName());
    }

    /** The same for an intent known by its screen's class name or by its action (a dial, an SMS). */
    public static Intent waitForStart(Activity activity, String screenOrAction) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // getNextStartedActivity consumes the list. Intents for other screens are dropped
            // while searching, and a later wait will not see them.
            for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
                if (screenOrAction.equals(i.getAction())
                        || i.getComponent() != null && screenOrAction.equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click lets the handlers it posted run before the caller goes on.
        idle();
    }

    /** What the screen shows: the text of every visible TextView, one a line. */
    public static String text(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            // An empty EditText shows its hint, so the hint counts as what the screen shows.
            if (t.length() == 0 && view instanceof EditText) {
                t = ((EditText) view).getHint();
            }
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
