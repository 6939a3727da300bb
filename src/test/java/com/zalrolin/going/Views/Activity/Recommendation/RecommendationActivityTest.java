/*
 * Drives the referral screen through Robolectric against the test server from Screen. It checks
 * the reward totals and pending red envelopes, the WeChat friend share, and the SMS, rules and
 * back entries. Each test logs a new driver in, opens the activity with open, and waits on shown
 * text or started intents, because server calls finish asynchronously. shareToWeChatFriends drains
 * earlier started activities first, so the intent it returns belongs to the share tap alone.
 * installWeChat must run before any share that is expected to reach WeChat.
 */
package com.zalrolin.going.Views.Activity.Recommendation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.TextUtils;

import com.zalrolin.going.R;
import com.zalrolin.going.Service.LoadConfigService;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;
import com.zalrolin.going.Views.Activity.act.SmsActivity;
import com.zalrolin.going.manager.ConfigManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecommendationActivityTest {

    @Before
    public void setUp() {
        server();
    }

    private RecommendationActivity open(String number) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first server requests have been issued when it is returned.
        return Robolectric.buildActivity(RecommendationActivity.class, new Intent().putExtra("number", number)).setup().get();
    }

    /** Invite → 微信好友 in the share dialog; answers what the app started (null: nothing). */
    private Intent shareToWeChatFriends(RecommendationActivity activity) {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity pops one intent off a queue; looping until null empties the
        // queue, so a null result later in this method means the share itself started nothing.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what was started before
        }
        click(activity, R.id.ll_invite);
        // The latest dialog is the share sheet that the invite click has just shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_btn_weixin_friend).performClick();
        // Runs the main-looper tasks that the share posts before the started activity is read.
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** WeChat as the OpenSDK knows it: package com.tencent.mm signed with Tencent's certificate. */
    private void installWeChat() throws Exception {
        // The signature string is read from the SDK's own class by reflection, so the fake package
        // carries exactly what the SDK compares against without copying the value into the test.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        // After this install, the package manager reports a package under WeChat's name with that
        // signature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void itShowsTheWaitingCountAndTheMoneyOfOpenedEnvelopes() {
        loginAs("13900000521");
        // The driver starts with one unopened envelope and nothing credited, which is why the
        // first screen shows 0.00 元 alongside a waiting count of one.
        server().sendRedEnvelope("13900000521", "13700000041", true, 2.4, "推荐乘客红包");
        RecommendationActivity activity = open("1");
        waitFor(() -> text(activity).contains("0.00 元"));
        assertTrue(text(activity).contains("(1个待领取红包)"));

        click(activity, R.id.ll_award);
        Intent mine = waitForStart(activity, MyRedBagActivity.class);
        MyRedBagActivity redBags = Robolectric.buildActivity(MyRedBagActivity.class, mine).setup().get();
        waitFor(() -> text(redBags).contains("来自尾号0041"));
        redBags.findViewById(R.id.btn_take).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.view_open_btn).performClick();
        // Opening the envelope credits 2.4 to the wallet on the server; the test waits for that
        // before reopening, since the open request completes asynchronously.
        waitFor(() -> "2.40".equals(server().walletBalance("13900000521")));

        // A new instance is opened because the first one loaded its totals at start; this one must
        // show the credited 2.40.
        RecommendationActivity again = open("0");
        waitFor(() -> text(again).contains("2.40 元"));
    }

    @Test
    public void invitingHandsWeChatTheConfiguredLinkAndDoesNothingWithoutWeChat() throws Exception {
        loginAs("13900000522");
        // the login started LoadConfigService: it fetches the share config and downloads the thumbnail
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(LoadConfigService.class, service).create().handleIntent();
        // Waiting for the downloaded thumbnail path is what makes the thumb data asserted below
        // present in the share.
        waitFor(() -> !TextUtils.isEmpty(ConfigManager.getInstance().getShareImgPath()));
        try {
            RecommendationActivity activity = open("0");

            // With no WeChat package installed, tapping share must start no activity.
            assertNull(shareToWeChatFriends(activity));

            installWeChat();
            Intent sent = shareToWeChatFriends(activity);
            assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
            String link = sent.getStringExtra("_wxwebpageobject_webpageUrl");
            assertTrue(link, link.startsWith(server().url() + "share/"));
            assertEquals(ConfigManager.getInstance().getAppConfig().getSharelinkUrl(), link);
            assertEquals("司机0522邀请您一起出行", sent.getStringExtra("_wxobject_title"));
            // The -1 default separates a missing scene extra from the required value 0.
            assertEquals(0, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
            assertNotNull(sent.getByteArrayExtra("_wxobject_thumbdata"));
        } finally {
            ConfigManager.getInstance().saveAppConfig(null);    // the config outlives the test in ConfigManager
        }
    }

    @Test
    public void itsOtherEntriesShowTheRulesInviteBySmsAndGoBack() {
        loginAs("13900000523");
        RecommendationActivity activity = open("0");
        click(activity, R.id.ll_invite);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_btn_sms).performClick();
        // The SMS entry in the same share dialog must start SmsActivity.
        waitForStart(activity, SmsActivity.class);

        // The more menu opens a dialog that holds the rules entry.
        click(activity, R.id.iv_more);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_rule).performClick();
        Intent rules = waitForStart(activity, WebViewActivity.class);
        assertEquals("规则说明", rules.getStringExtra("TITLE"));

        click(activity, R.id.ll_promote);
        // The promote entry ends the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
