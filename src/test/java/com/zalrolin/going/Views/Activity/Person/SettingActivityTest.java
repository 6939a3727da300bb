package com.zalrolin.going.Views.Activity.Person;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tencent.imsdk.TIMManager;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Tools.VersionUpdate.DownloadHelper;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;
import com.zalrolin.going.Views.Activity.Offline.OfflineMapActivity;
import com.zalrolin.going.Views.Activity.Other.StatusSelfCheckActivity;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;
import com.zalrolin.going.Views.Activity.Start.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        server();
    }

    @After
    public void tearDown() {
        // Overwrites whatever version a test published, so every test starts from version 0.
        server().publishVersion(0, "", "", false, new byte[0]);
    }

    /** Logs in, opens the home and goes to the settings through its drawer, as a driver does. */
    private SettingActivity settings(String phone) {
        return settings(phone, false);
    }

    private SettingActivity settings(String phone, boolean newer) {
        loginAs(phone);
        // Storage is granted as well, which the update test needs for its download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity_new home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        // the home's version check tells the settings whether there is a newer version
        waitFor(() -> PreferenceHelper.getInstance(home).getBoolean("isUpdateVersion", !newer) == newer);
        click(home, R.id.rl_setting);
        Intent intent = waitForStart(home, SettingActivity.class);
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private static Intent open(SettingActivity a, int row, Class<?> screen) {
        click(a, row);
        return waitForStart(a, screen);
    }

    @Test
    public void opensItsPagesAndScreens() {
        SettingActivity a = settings("13900000600");
        assertTrue(text(a).contains("设置"));

        Intent rule = open(a, R.id.rl_rule, WebViewActivity.class);
        assertEquals("平台协议", rule.getStringExtra("TITLE"));
        assertEquals("http://www.company.example/legel.html", rule.getStringExtra("URL"));
        assertEquals("用户指南", open(a, R.id.rl_guide, WebViewActivity.class).getStringExtra("TITLE"));
        assertEquals("关于ExampleCo", open(a, R.id.rl_about, WebViewActivity.class).getStringExtra("TITLE"));
        open(a, R.id.rl_self_check, StatusSelfCheckActivity.class);

        Intent offline = open(a, R.id.rl_offline, OfflineMapActivity.class);
        OfflineMapActivity map = Robolectric.buildActivity(OfflineMapActivity.class, offline).setup().get();
        assertTrue(text(map), text(map).contains("离线地图"));

        Intent fix = open(a, R.id.rl_fix_pwd, FixPasswordActivity.class);
        assertTrue(fix.getBooleanExtra("isFixMode", false));
        assertEquals("13900000600", fix.getStringExtra("phone"));

        // A long press on the version opens the environment switch.
        a.findViewById(R.id.tv_version).performLongClick();
        waitForStart(a, EnvironmentChangeActivity.class);

        click(a, R.id.rl_report);
        assertEquals("暂时未开发", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVoiceSwitchSilencesTheSpokenPrompts() {
        SettingActivity a = settings("13900000601");
        CheckBox voice = (CheckBox) a.findViewById(R.id.cb_switch);
        // Voice is on by default.
        assertTrue(voice.isChecked());
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        try {
            voice.performClick();
            ZalroLinApplication.getInstance().speak("语音开关已关");
            assertFalse(tts.getSpokenTextList().contains("语音开关已关"));
            // A fresh settings screen reads the switch as off, so the setting persists beyond the
            // screen.
            SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertFalse(((CheckBox) again.findViewById(R.id.cb_switch)).isChecked());
        } finally {
            // Turns voice back on even if an assertion failed, so the persisted switch does not
            // silence later tests.
            if (!voice.isChecked()) {
                voice.performClick();
            }
        }
        ZalroLinApplication.getInstance().speak("语音开关已开");
        assertEquals("语音开关已开", tts.getLastSpokenText());
    }

    @Test
    public void aNewerVersionFoundByTheHomeIsOfferedAndDownloaded() {
        // Version 900 with a three-byte package, which the home's check must see as newer.
        server().publishVersion(900, "9.0.0", "修复了若干问题", false, new byte[]{1, 2, 3});
        SettingActivity a = settings("13900000602", true);
        assertEquals(View.VISIBLE, a.findViewById(R.id.img_new).getVisibility());

        // Counts the dialogs already shown so the wait below matches only the dialog this click
        // opens.
        int shown = ShadowDialog.getShownDialogs().size();
        click(a, R.id.rl_version);
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown);
        Dialog offer = ShadowDialog.getLatestDialog();
        String title = ((TextView) offer.findViewById(R.id.dialog_confirm_title)).getText().toString();
        assertTrue(title, title.startsWith("发现新版本") && title.endsWith("修复了若干问题"));

        // The download is confirmed with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        offer.findViewById(R.id.dialog_confirm_sure).performClick();
        DownloadManager downloads = (DownloadManager) ZalroLinApplication.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(downloads).getRequest(DownloadHelper.downloadId);
        // The package URL on the server follows from the version number 900.
        assertEquals(server().url() + "files/going-900.apk", shadowOf(request).getUri().toString());
    }

    @Test
    public void withNoNewerVersionTheCheckSaysItIsTheLatest() {
        SettingActivity a = settings("13900000603");
        assertEquals(View.GONE, a.findViewById(R.id.img_new).getVisibility());
        click(a, R.id.rl_version);
        assertEquals("您当前版本为最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logsOutOfflineWithSessionAndImClearedBackToLogin() {
        SettingActivity a = settings("13900000604");
        boolean[] online = {false};
        // Confirms the driver is online before logging out, so the ride check below tests that
        // logout took the driver offline.
        SessionManager.requestDriverQualifications(true).subscribe(r -> online[0] = r.getMsg().getCode() == 1);
        waitFor(() -> online[0]);

        click(a, R.id.text_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Logout also signs out of the IM session, and the wait ends only once no IM user is left.
        waitFor(() -> TIMManager.getInstance().getLoginUser() == null);

        assertFalse(SessionManager.isLoggedIn());
        assertTrue(a.isFinishing());
        waitForStart(a, LoginActivity.class);
        try {
            // Booking a ride for this driver must now fail.
            server().bookRide("13900000604", "乘客", "13700000000", "A", 30.0, 120.0, "B", 30.1, 120.1);
            fail("the driver is still online");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("a6"));
        }
    }

    @Test
    public void withoutANetworkLogoutIsRefused() {
        SettingActivity a = settings("13900000605");
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, logout is refused before anything is cleared.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(a, R.id.text_logout);
        assertEquals(a.getString(R.string.error_net), ShadowToast.getTextOfLatestToast());
        assertTrue(SessionManager.isLoggedIn());
    }
}
