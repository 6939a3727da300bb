/*
 * Tests login by SMS code. The code the server sent logs the driver in and closes the screen. A
 * wrong code, or an empty phone number, keeps the driver on the screen. A driver who already has a
 * session goes straight to the home screen. setUp clears the stored session so every test starts
 * logged out.
 */
package com.zalrolin.going.Views.Activity.Start;

import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        server();
        SessionManager.clearSession();
    }

    private LoginActivity start() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void logsInWithTheCodeTheServerSent() {
        LoginActivity activity = start();
        type(activity, R.id.et_phone, "13800000001");
        click(activity, R.id.tv_get_code);
        // Waits for two things: the code to exist on the server and the toast confirming it was
        // sent. Only then is the code typed.
        waitFor(() -> server().lastCode("13800000001") != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        type(activity, R.id.et_code, server().lastCode("13800000001"));
        click(activity, R.id.tv_login);
        // Either a started screen or the activity finishing ends the wait. The asserts then
        // require finishing, a non-empty token and the phone number in the stored user.
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());

        assertTrue(activity.isFinishing());
        assertFalse(SessionManager.getToken().isEmpty());
        assertEquals("13800000001", SessionManager.getUser().getAccount().getPhone());
    }

    @Test
    public void aWrongCodeStaysOnTheLoginScreen() {
        LoginActivity activity = start();
        type(activity, R.id.et_phone, "13800000002");
        click(activity, R.id.tv_get_code);
        waitFor(() -> server().lastCode("13800000002") != null);

        // Picks a code that is sure to differ from the one sent: 000000, or 111111 when the sent
        // code happens to be 000000.
        type(activity, R.id.et_code, "000000".equals(server().lastCode("13800000002")) ? "111111" : "000000");
        click(activity, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(SessionManager.isLoggedIn());
    }

    @Test
    public void anEmptyPhoneIsRefusedBeforeAnyCall() {
        LoginActivity activity = start();
        click(activity, R.id.tv_get_code);
        // Checked without waiting, because the toast is already there right after the click.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDriverAlreadyLoggedInGoesStraightHome() {
        loginAs("13800000003");
        LoginActivity again = start();
        // Only the stored session is set here. Opening the login screen must still start the home
        // screen and then close itself.
        waitForStart(again, MainActivity_new.class);
        assertTrue(again.isFinishing());
    }
}
