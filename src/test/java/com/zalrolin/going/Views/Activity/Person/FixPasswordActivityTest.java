/*
 * Robolectric tests for the password-change screen opened from the settings row. fromSettings
 * follows the real navigation, change fills the three fields and submits, and each test then reads
 * the latest toast and checks whether the activity finishes. Each test logs in its own phone, so a
 * password one test changes on the server does not affect another. A successful change finishes
 * the screen, while a refused one keeps it open with all three fields emptied.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.content.Intent;
import android.widget.EditText;

import com.zalrolin.going.R;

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
public class FixPasswordActivityTest {

    @Before
    public void setUp() {
        server();
    }

    /** The password screen as the settings' "修改密码" row opens it. */
    private static FixPasswordActivity fromSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rl_fix_pwd);
        Intent intent = waitForStart(settings, FixPasswordActivity.class);
        return Robolectric.buildActivity(FixPasswordActivity.class, intent).setup().get();
    }

    private static void change(FixPasswordActivity a, String old, String pwd, String again) {
        // Clearing the toast record before every submit means the latest toast belongs to this
        // attempt, which the validation loop relies on.
        ShadowToast.reset();
        type(a, R.id.et_old_pwd, old);
        type(a, R.id.et_new_pwd, pwd);
        type(a, R.id.et_new_pwd_again, again);
        click(a, R.id.tv_commit);
    }

    @Test
    public void changesThePasswordFromTheSettings() {
        loginAs("13900000630");
        FixPasswordActivity a = fromSettings();
        // The old password given here must match what the server holds for the freshly logged-in
        // phone.
        change(a, "sms0630", "abc12345", "abc12345");
        waitFor(a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheFieldsCleared() {
        loginAs("13900000631");
        FixPasswordActivity first = fromSettings();
        // A first successful change sets the password to a known value, so the next screen can be
        // tested against it.
        change(first, "sms0631", "first0631", "first0631");
        waitFor(first::isFinishing);

        FixPasswordActivity a = fromSettings();
        change(a, "wrong0631", "second0631", "second0631");
        // Checking the old password needs a server reply, so the toast arrives later and has to be
        // waited for.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        for (int id : new int[]{R.id.et_old_pwd, R.id.et_new_pwd, R.id.et_new_pwd_again}) {
            assertEquals("", ((EditText) a.findViewById(id)).getText().toString());
        }

        // Retrying on the same screen with the correct old password shows that the refused attempt
        // left the screen usable.
        change(a, "first0631", "second0631", "second0631");
        waitFor(a::isFinishing);
    }

    @Test
    public void theScreenChecksThePasswordsBeforeSending() {
        loginAs("13900000632");
        FixPasswordActivity a = fromSettings();
        // Each row holds the old password, the new one, the repeat and the expected toast; the
        // last two rows test the length rule from both sides, with 5 and 15 characters each giving
        // the length message.
        String[][] cases = {
                {"", "abc123", "abc123", "请输入旧密码"},
                {"old123", "", "abc123", "请输入新密码"},
                {"old123", "abc123", "", "请输入确认新密码"},
                {"old123", "abc123", "abc124", "新密码不一致"},
                {"abc123", "abc123", "abc123", "新密码与旧密码一致"},
                {"old123", "abc12", "abc12", a.getString(R.string.pwd_length)},
                {"old123", "abcdefghij12345", "abcdefghij12345", a.getString(R.string.pwd_length)},
        };
        for (String[] c : cases) {
            change(a, c[0], c[1], c[2]);
            // No wait is needed, because each of these checks raises its toast during the click
            // itself.
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(a.isFinishing());

        // Fix mode with no phone extra must close the screen as soon as it is created.
        Intent noPhone = new Intent(RuntimeEnvironment.getApplication(), FixPasswordActivity.class)
                .putExtra("isFixMode", true);
        assertTrue(Robolectric.buildActivity(FixPasswordActivity.class, noPhone).setup().get().isFinishing());
    }
}
