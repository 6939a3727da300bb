/*
 * Drives MainActivity_new against the test server from a logged-in driver's side. It covers income
 * and order counts, going online and offline (a0/a6) with spoken confirmations, the kick-out on a
 * stale token, and a failed change when the server can't be reached. It also covers a screen
 * destroyed before its checks answer, audit-state redirects, reopening an unfinished order, the
 * update and ad dialogs, the guide and the permission refusal, message cards, the location client,
 * the drawer and its links. Helpers set server state through blocking DriverApi calls with the
 * session token. tearDown removes any published version.
 */
package com.zalrolin.going.Views.Activity.Main;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.alibrary.util.ClickUtils;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.LoadConfigService;
import com.zalrolin.going.Service.UploadLocationService;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Tools.VersionUpdate.ConfirmDialog;
import com.zalrolin.going.Views.Activity.Guide.GuideMainActivity;
import com.zalrolin.going.Views.Activity.Message.SystemMsgDetailActivity;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;
import com.zalrolin.going.Views.Activity.Service.ServiceActivity;
import com.zalrolin.going.Views.Activity.Service.TakeGuestActivity;
import com.zalrolin.going.Views.Activity.Start.LoginActivity;
import com.zalrolin.going.Views.Activity.register.DriverQualificationsCheckActivity;
import com.zalrolin.going.Views.Activity.register.StartRegisterActivity;
import com.zalrolin.going.Views.dialog.AdDialog;
import com.zalrolin.going.api.DriverApi;
import com.zalrolin.going.manager.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_newTest {

    /**
     * Unlike PushMessageHandlerTest's set, this one also includes SEND_SMS and READ_CONTACTS.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
            Manifest.permission.SEND_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA};

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server();
    }

    @After
    public void tearDown() {
        // Version 0 with empty data, so an update published by one test is not offered in the
        // next.
        server().publishVersion(0, "", "", false, new byte[0]);
    }

    /** The home the login leads to, the driver having allowed the permissions it asks for, once it has gone offline. */
    private MainActivity_new home() {
        // Granted before the home is built so it does not stop at a permission request.
        shadowOf(app).grantPermissions(PERMISSIONS);
        return homeGoneOffline();
    }

    /** Time passes as it does for a driver looking at the screen (the home drops a change within 800 ms of the last). */
    private static void later() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The drawer slides as the window is drawn, frame by frame, until its slide is over. */
    private static void slide(MainActivity_new home) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms give about 960 ms; the window is drawn at each step because the
        // drawer's slide moves on as it draws.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            home.getWindow().getDecorView().draw(canvas);
        }
    }

    private static DriverApi api() {
        // The service comes from RetrofitManager, so calls go to the base URL it was last
        // initialised with; one test changes that URL below.
        return RetrofitManager.getInstance().getService(DriverApi.class);
    }

    private static HashMap<String, String> order(String orderId) {
        HashMap<String, String> p = new HashMap<>();
        p.put("orderid", orderId);
        return p;
    }

    /** A passenger books a ride with the (online) driver, who takes it: os03. */
    private static String takenRide(String phone) {
        HashMap<String, String> online = new HashMap<>();
        online.put("state", "a0");
        // The driver is put online on the server first, so the booked ride can reach him and
        // takeOrder succeeds; each call blocks until its first answer.
        api().updateCurrentState(SessionManager.getToken(), online).toBlocking().first();
        String orderId = server().bookRide(phone, "王女士", "13500000000", "天安门", 39.908, 116.397,
                "北京南站", 39.865, 116.378);
        api().takeOrder(SessionManager.getToken(), order(orderId)).toBlocking().first();
        return orderId;
    }

    private static String currentState() {
        // Reads the state the server holds, not what the screen shows.
        return api().getCurrentState(SessionManager.getToken()).toBlocking().first().getRespMap().getDriver().getCurrstate();
    }

    private static String lastSpoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Last text spoken by the newest TextToSpeech instance.
        return shadowOf(tts).getLastSpokenText();
    }

    @Test
    public void homeShowsTodaysIncomeAndOrderCountTheServerHolds() {
        loginAs("13900000100");
        String orderId = takenRide("13900000100");
        String token = SessionManager.getToken();
        // Reaching the pickup, starting the ride and reaching the destination complete the trip
        // before the home opens, so it counts one order.
        api().reachSource(token, order(orderId)).toBlocking().first();
        api().getOnTransport(token, order(orderId)).toBlocking().first();
        api().reachDestination(token, order(orderId)).toBlocking().first();

        MainActivity_new home = home();
        waitFor(() -> "1".equals(((TextView) home.findViewById(R.id.tv_take_order_number)).getText().toString()));
        // The money text must equal the server's wallet balance string exactly, formatting
        // included.
        assertEquals(server().walletBalance("13900000100"), ((TextView) home.findViewById(R.id.tv_money)).getText().toString());
        waitFor(() -> "司机0100".equals(((TextView) home.findViewById(R.id.tv_name)).getText().toString()));
    }

    @Test
    public void goingOnlineListensAndGoingOfflineStops() {
        loginAs("13900000101");
        MainActivity_new home = home();
        waitFor(() -> text(home).contains("开始听单"));
        // Time passes before the first click, since the home drops a change within 800 ms of the
        // last.
        later();

        click(home, R.id.rl_online);
        waitFor(() -> text(home).contains("听单中"));
        // The change is checked on the server as well as on the screen.
        assertEquals("a0", currentState());
        assertEquals("您已经上线", lastSpoken());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_offline).getVisibility());

        // Needed again: going offline straight after going online would be dropped.
        later();
        click(home, R.id.rl_offline);
        waitFor(() -> text(home).contains("开始听单"));
        assertEquals("a6", currentState());
        assertEquals("您已经下线", lastSpoken());
    }

    @Test
    public void aStaleTokenShowsTheKickOutAndAFailedChangeIsSpoken() {
        loginAs("13900000110");
        shadowOf(app).grantPermissions(PERMISSIONS);
        ActivityController<MainActivity_new> kicked = Robolectric.buildActivity(MainActivity_new.class).setup();
        MainActivity_new home = kicked.get();
        later();
        HashMap<String, String> other = new HashMap<>();    // the same phone logs in on another device
        other.put("phone", "13900000110");
        api().sendSmsCode(other).toBlocking().first();
        other.put("code", server().lastCode("13900000110"));
        // Logging in elsewhere makes this device's token stale, so the next online request is
        // answered as a kick-out.
        api().loginBySms(other).toBlocking().first();
        click(home, R.id.rl_online);
        // The wait requires a showing dialog that has text_content, so another dialog showing
        // first does not end it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.text_content) != null);
        Dialog kickout = ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备登录，请重新登录", ((TextView) kickout.findViewById(R.id.text_content)).getText().toString());
        kickout.findViewById(R.id.text_confirm).performClick();
        // Confirming must open LoginActivity, clear the session and finish the home.
        waitForStart(home, LoginActivity.class);
        assertFalse(SessionManager.isLoggedIn());
        assertTrue(home.isFinishing());
        kicked.destroy();   // as the system does with a finished screen

        loginAs("13900000111");
        MainActivity_new online = home();
        later();
        click(online, R.id.rl_online);
        waitFor(() -> text(online).contains("听单中"));
        // RetrofitManager is pointed at an address that cannot be reached, so the offline request
        // fails and the screen speaks its failure text.
        RetrofitManager.init(app, "http://127.0.0.1:1/", false);    // the server can't be reached
        later();
        click(online, R.id.rl_offline);
        waitFor(() -> "下线失败".equals(lastSpoken()));
    }

    @Test
    public void aHomeClosedBeforeItsQualificationChecksAnswerIsLeftAlone() {
        loginAs("13900000112");
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Created only, never started or resumed.
        ActivityController<MainActivity_new> closed = Robolectric.buildActivity(MainActivity_new.class).create();
        // The click starts the going-online check while the start-up check is still out.
        closed.get().findViewById(R.id.rl_online).performClick();
        closed.destroy();   // both checks (as it starts, and for going online) are still on their way
        // Gives both answers time to arrive after destruction; the screen must stay destroyed
        // without error.
        later();
        assertTrue(closed.get().isDestroyed());
    }

    @Test
    public void anUnapprovedDriverIsSentToTheScreenOfHisAuditState() {
        loginAs("13900000102");
        // auditSta01 must lead to DriverQualificationsCheckActivity and auditSta05 to
        // StartRegisterActivity.
        server().setAuditState("13900000102", "auditSta01");
        MainActivity_new home = home();
        later();
        // Cleared so only a start caused by this click is matched.
        shadowOf(home).clearNextStartedActivities();
        click(home, R.id.rl_online);
        waitForStart(home, DriverQualificationsCheckActivity.class);
        // A refused driver stays offline on the server.
        assertEquals("a6", currentState());

        server().setAuditState("13900000102", "auditSta05");
        later();
        click(home, R.id.rl_online);
        waitForStart(home, StartRegisterActivity.class);
        assertFalse(text(home).contains("听单中"));
    }

    @Test
    public void anUnfinishedOrderReopensItsScreenAndCountsInTheTripBadge() {
        loginAs("13900000103");
        String orderId = takenRide("13900000103");
        MainActivity_new home = home();
        // A home opened while an order is unfinished reopens TakeGuestActivity with that order.
        Intent next = waitForStart(home, TakeGuestActivity.class);
        assertEquals(orderId, ((OrderResponse) next.getSerializableExtra("response")).getOrderid());
        // The trip badge counts the one open order.
        waitFor(() -> home.findViewById(R.id.tv_order_number).getVisibility() == View.VISIBLE);
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_order_number)).getText().toString());

        api().reachSource(SessionManager.getToken(), order(orderId)).toBlocking().first();
        api().getOnTransport(SessionManager.getToken(), order(orderId)).toBlocking().first();
        // Once the passenger is aboard, a new home opens ServiceActivity instead.
        waitForStart(home(), ServiceActivity.class);
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndAnEqualOneDoesNot() throws Exception {
        loginAs("13900000104");
        // The installed versionCode; the server publishes versions relative to it.
        int current = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        // An equal version must not offer the update.
        server().publishVersion(current, "1.0", "", false, new byte[]{1});
        home();
        later();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);

        // One version higher, with the forced flag set to true.
        server().publishVersion(current + 1, "2.0", "修复了已知问题", true, new byte[]{1});
        home();
        // The dialog is waited for because it appears after the version check answers.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(R.id.dialog_confirm_title)).getText().toString();
        assertTrue(title, title.contains("2.0") && title.contains("修复了已知问题"));
        // forced: no cancel, back doesn't close it
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_confirm_cancle).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theAdShowsOnTheHomeAndATapOpensItsPage() throws Exception {
        server().addAd("新春活动", "http://127.0.0.1/ad/spring");
        // The saved config is cleared so LoadConfigService must fetch the one holding the ad.
        ConfigManager.getInstance().saveAppConfig(null);
        loginAs("13900000105");
        // Logging in starts LoadConfigService; the test checks that and then runs it as an
        // IntentService.
        Intent load = shadowOf(app).getNextStartedService();
        assertEquals(LoadConfigService.class.getName(), load.getComponent().getClassName());
        Robolectric.buildIntentService(LoadConfigService.class, load).create().startCommand(0, 1);
        waitFor(() -> ConfigManager.getInstance().getAppConfig() != null);
        // finally clears the config so the ad does not reach later tests.
        try {
            // the ad dialog is one per process and keeps the ads of the config it first saw; the last tap's time
            // is kept per process too, on the clock of an earlier test
            Field adDialog = AdDialog.class.getDeclaredField("instance");
            adDialog.setAccessible(true);
            // Clearing the static instance makes the home build a new ad dialog from this config.
            adDialog.set(null, null);
            Field lastClick = ClickUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            // Zero puts the last tap far in the past, so this tap is not dropped as following too
            // soon after one.
            lastClick.set(null, 0L);
            MainActivity_new home = home();
            later();
            Dialog ad = ShadowDialog.getLatestDialog();
            assertTrue(ad.isShowing());
            ViewPager pager = (ViewPager) ad.findViewById(R.id.vp_img);
            later();
            shadowOf(home).clearNextStartedActivities();
            // Tapping the first page must open its link in WebViewActivity and close the dialog.
            pager.getChildAt(0).performClick();
            Intent page = waitForStart(home, WebViewActivity.class);
            assertEquals("http://127.0.0.1/ad/spring", page.getStringExtra("URL"));
            assertFalse(ad.isShowing());
        } finally {
            ConfigManager.getInstance().saveAppConfig(null);
        }
    }

    @Test
    public void theGuideShowsOnceAfterThePermissionsAreAllowed() {
        loginAs("13900000106");
        // Permissions are not granted here, so the home asks for them; asked is read back from the
        // shadow.
        MainActivity_new home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        // A new int array holds zeros, and 0 is PERMISSION_GRANTED, so every permission reads as
        // allowed.
        int[] allowed = new int[asked.length];
        // The shadow is granted too, so later permission checks agree with the result passed in.
        shadowOf(app).grantPermissions(asked);
        shadowOf(home).clearNextStartedActivities();
        home.onRequestPermissionsResult(0, asked, allowed);
        waitForStart(home, GuideMainActivity.class);

        // Denied again so the second home asks once more; its allowed result must not start the
        // guide a second time.
        shadowOf(app).denyPermissions(asked);
        MainActivity_new again = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        shadowOf(app).grantPermissions(asked);
        shadowOf(again).clearNextStartedActivities();
        again.onRequestPermissionsResult(0, asked, allowed);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void refusingThePermissionsAsksToOpenTheSettings() {
        loginAs("13900000107");
        MainActivity_new home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        int[] refused = new int[asked.length];
        // Every entry is set to PERMISSION_DENIED (-1).
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        home.onRequestPermissionsResult(0, asked, refused);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicking the negative button must finish the home.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void messageCardsOpenAndCloseOnTheServer() {
        loginAs("13900000108");
        server().postMessage("停运通知", "<p>明日系统维护</p>");
        MainActivity_new home = home();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.list_msg);
        waitFor(() -> text(home).contains("停运通知"));

        // Tapping the card body opens the message detail.
        list.getChildAt(0).findViewById(R.id.rl_root).performClick();
        waitForStart(home, SystemMsgDetailActivity.class);

        // Closing removes the card, and the server's first page is then empty, so the close was
        // recorded on the server.
        list.getChildAt(0).findViewById(R.id.rl_close).performClick();
        waitFor(() -> !text(home).contains("停运通知"));
        HashMap<String, String> page = new HashMap<>();
        page.put("pageNum", "1");
        assertTrue(api().querySystemMessages(SessionManager.getToken(), page).toBlocking().first()
                .getRespMap().getList().isEmpty());
    }

    @Test
    public void resumingWithTheLocationServiceRunningStartsItsStoppedLocationClient() {
        loginAs("13900000114");
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, UploadLocationService.class);
        // The ActivityManager shadow lists UploadLocationService as running before the home
        // resumes.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        assertFalse(ZalroLinApplication.getInstance().getLocationClient().isStarted());

        home();
        // home() takes the screen through setup, and its resume starts the client.
        assertTrue(ZalroLinApplication.getInstance().getLocationClient().isStarted());
    }

    @Test
    public void backClosesTheOpenDrawerBeforeItOffersToLeave() {
        loginAs("13900000113");
        MainActivity_new home = home();
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.draw_layout);
        // iv_open opens the drawer; slide lets it finish opening.
        click(home, R.id.iv_open);
        slide(home);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // Reset so any toast seen below comes from the back press.
        ShadowToast.reset();

        // Both down and up are sent, as a full key press.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        slide(home);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        // No toast: the back press closed the drawer and did not offer to leave.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void theDrawerLeadsToTheDriversScreensAndDialsCustomerService() {
        loginAs("13900000109");
        MainActivity_new home = home();
        // The home stores its task id where getSavedTaskId returns it.
        assertEquals(home.getTaskId(), MainActivity_new.getSavedTaskId());
        // Parallel arrays: clicking items[i] must start screens[i], a name under
        // com.zalrolin.going.Views.Activity.
        int[] items = {R.id.rl_route, R.id.rl_wallet, R.id.ll_user_info, R.id.rl_setting, R.id.rl_msg,
                R.id.rl_status_setting};
        String[] screens = {"Person.MyMarchActivity", "Person.MyWalletActivity", "Person.PersonActivity",
                "Person.SettingActivity", "Message.SystemMsgActivity", "Main.OnlineSettingActivity"};
        for (int i = 0; i < items.length; i++) {
            // Cleared on each pass so waitForStart sees only this click's start.
            shadowOf(home).clearNextStartedActivities();
            click(home, items[i]);
            waitForStart(home, "com.zalrolin.going.Views.Activity." + screens[i]);
        }
        click(home, R.id.rl_custom_service);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("4000000000", ((TextView) dialog.findViewById(R.id.text_tel)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        // Confirming starts ACTION_DIAL with the same number shown as a tel: URI.
        assertEquals("tel:4000000000", waitForStart(home, Intent.ACTION_DIAL).getDataString());
    }
}
