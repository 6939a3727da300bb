/*
 * Robolectric tests for the forgotten-password flow. A logged-out driver follows the login
 * screen's link, requests an SMS code and enters it, and is then sent to FixPasswordActivity in
 * reset mode, with isFixMode false and the phone extra, where no old password is asked. The tests
 * also cover the local input checks, an unregistered phone, a wrong code, and a reset attempted
 * without any verified code.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.content.Intent;
import android.view.View;

import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Start.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordVerifyCodeActivityTest {

    @Before
    public void setUp() {
        server();
    }

    /** A known driver, logged out, taps the login screen's "忘记密码". */
    private static ForgetPasswordVerifyCodeActivity fromLogin(String phone) {
        loginAs(phone);
        // Clearing the session after loginAs leaves the account registered while the app behaves
        // as logged out, which is the state the link serves.
        SessionManager.clearSession();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pwd);
        Intent intent = waitForStart(login, ForgetPasswordVerifyCodeActivity.class);
        return Robolectric.buildActivity(ForgetPasswordVerifyCodeActivity.class, intent).setup().get();
    }

    private static void sendCode(ForgetPasswordVerifyCodeActivity a, String phone) {
        ShadowToast.reset();
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_send_code);
        // Sending a code is a server call, so the test waits for its toast instead of reading it
        // at once.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /**
     * Returns a code that is sure to differ from the given one: 0000, or 1111 when the real code
     * is 0000.
     */
    private static String wrong(String code) {
        return "0000".equals(code) ? "1111" : "0000";
    }

    /**
     * Builds the password screen directly and skips the code check, so the tests can see how the
     * server treats a reset with or without a verified code.
     */
    private static FixPasswordActivity fix(boolean isFixMode, String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FixPasswordActivity.class)
                .putExtra("isFixMode", isFixMode).putExtra("phone", phone);
        return Robolectric.buildActivity(FixPasswordActivity.class, intent).setup().get();
    }

    private static void setPassword(FixPasswordActivity a, String old, String pwd) {
        ShadowToast.reset();
        type(a, R.id.et_old_pwd, old);
        type(a, R.id.et_new_pwd, pwd);
        type(a, R.id.et_new_pwd_again, pwd);
        click(a, R.id.tv_commit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void setsANewPasswordAfterTheSmsCheck() {
        ForgetPasswordVerifyCodeActivity a = fromLogin("13900000640");
        sendCode(a, "13900000640");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // lastCode reads back, from the test server helper, the code most recently issued to this
        // phone.
        type(a, R.id.et_code, server().lastCode("13900000640"));
        click(a, R.id.tv_commit);
        waitFor(a::isFinishing);

        Intent next = waitForStart(a, FixPasswordActivity.class);
        // A default of true makes this assertion fail when the extra is missing as well as when it
        // is true.
        assertFalse(next.getBooleanExtra("isFixMode", true));
        assertEquals("13900000640", next.getStringExtra("phone"));
        FixPasswordActivity reset = Robolectric.buildActivity(FixPasswordActivity.class, next).setup().get();
        // Reset mode hides the old-password row, which is why the old password passed next is
        // empty.
        assertEquals(View.GONE, reset.findViewById(R.id.rl_old_pwd).getVisibility());
        setPassword(reset, "", "reset0640");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());

        // the password is set now: changing it needs it
        setPassword(fix(true, "13900000640"), "other0640", "again0640");
        // Once the reset has set a password, fix mode checks the old password, and a wrong one is
        // refused.
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theScreenChecksThePhoneAndTheCodeBeforeSending() {
        ForgetPasswordVerifyCodeActivity a = fromLogin("13900000641");
        click(a, R.id.tv_send_code);
        assertEquals(a.getString(R.string.mobile_empty), ShadowToast.getTextOfLatestToast());
        // The inputs are one digit too short, eleven digits with a wrong second digit, and one
        // digit too long.
        for (String bad : new String[]{"1390000064", "12900000641", "139000006411"}) {
            type(a, R.id.et_phone, bad);
            click(a, R.id.tv_send_code);
            // Passing bad as the assertion message makes a failure name the rejected input.
            assertEquals(bad, a.getString(R.string.mobile_error), ShadowToast.getTextOfLatestToast());
        }
        type(a, R.id.et_phone, "13900000641");
        click(a, R.id.tv_commit);
        assertEquals(a.getString(R.string.code_empty), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_code, "123");
        click(a, R.id.tv_commit);
        // A three-digit code gives the length message, so the code field needs more digits.
        assertEquals(a.getString(R.string.code_length), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void anUnknownPhoneAWrongCodeAndAnUncheckedResetAreRefused() {
        ForgetPasswordVerifyCodeActivity a = fromLogin("13900000642");
        sendCode(a, "13900000699");
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());

        sendCode(a, "13900000642");
        // This reset comes after the send toast has arrived, so the next wait sees only the
        // verification reply.
        ShadowToast.reset();
        type(a, R.id.et_code, wrong(server().lastCode("13900000642")));
        click(a, R.id.tv_commit);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // No code was ever verified for this phone, so the server refuses the reset and the screen
        // stays open.
        FixPasswordActivity unchecked = fix(false, "13900000642");
        setPassword(unchecked, "", "reset0642");
        assertEquals("请先验证手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(unchecked.isFinishing());
    }
}
