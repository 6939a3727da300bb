/*
 * Robolectric tests for TGFragment's promotion screen, after a login whose LoadConfigService run
 * fills ConfigManager with the share link. One test checks that the screen shows a QR code
 * decoding to that link, the promo code from the link's last path segment, and the red-envelope
 * total. The same test checks that invite opens the share dialog and that the red bag row opens
 * MyRedBagActivity. Another test checks that a stale token gives a failure toast. A third checks
 * that removing the fragment while its QR thread finishes leaves iv_code null and does not crash.
 * The ConfigManager singleton is cleared after each test.
 */
package com.zalrolin.going.Views.Fragment;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.LoadConfigService;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Recommendation.MyRedBagActivity;
import com.zalrolin.going.api.DriverApi;
import com.zalrolin.going.manager.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TGFragmentTest {

    private Application app;

    @Before
    public void setUp() {
        server();
        SessionManager.clearSession();
        // The application is kept so the service the login queued can be read from its shadow.
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        ConfigManager.getInstance().saveAppConfig(null);   // the next tests start with no config
    }

    /** The fragment in a plain FragmentActivity (no screen of the app hosts it). */
    private FragmentActivity host(TGFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its requests begin before host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Logs in and runs the LoadConfigService the login started (the share link comes from the config). */
    private void loginWithConfig(String phone) {
        loginAs(phone);
        // Robolectric does not run a started service by itself, so the login's queued intent is
        // taken from the application and run through create and then startCommand (flags 0,
        // startId 1).
        Robolectric.buildIntentService(LoadConfigService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The wait checks that the share title starts with the driver label for this phone's last
        // four digits: substring(7) of 13900000730 is 0730, so a config left from another login
        // does not pass.
        waitFor(() -> ConfigManager.getInstance().getAppConfig() != null
                && ConfigManager.getInstance().getAppConfig().getShareTitle().startsWith("司机" + phone.substring(7)));
    }

    private static String decodeQr(ImageView view) throws Exception {
        // The bitmap is copied onto a white buffer with a 20-pixel border on every side; for
        // example a 200×200 code becomes 240×240, and pixel (x, y) lands at index (y+20)*240 +
        // x+20.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight(), border = 20, bw = w + 2 * border;
        int[] pixels = new int[bw * (h + 2 * border)];
        java.util.Arrays.fill(pixels, 0xffffffff);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[(y + border) * bw + x + border] = bitmap.getPixel(x, y);
            }
        }
        // ZXing's reader throws when it finds no code, which fails the test instead of returning
        // null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bw, h + 2 * border, pixels)))).getText();
    }

    @Test
    public void showsTheQrCodeOfTheShareLinkThePromoCodeAndTheRedEnvelopeTotal() throws Exception {
        loginWithConfig("13900000730");
        String packet = server().sendRedEnvelope("13900000730", "13900000731", true, 8.8, "推荐奖励");
        // The packet is received through the API with the driver's token, and the test blocks on
        // it so the total includes it before the fragment loads.
        RetrofitManager.getInstance().getService(DriverApi.class).receiveRedPacket(SessionManager.getToken(), packet)
                .toBlocking().first();
        String link = ConfigManager.getInstance().getAppConfig().getSharelinkUrl();

        TGFragment fragment = new TGFragment();
        FragmentActivity activity = host(fragment);
        // All three parts load separately, so the test waits for the total, the promo code and the
        // QR image.
        waitFor(() -> text(activity).contains("累计已领") && text(activity).contains("推广码")
                && fragment.iv_code.getDrawable() != null);

        // The promo code is everything after the link's last '/'.
        assertTrue(text(activity).contains("推广码：" + link.substring(link.lastIndexOf('/') + 1)));
        // The 8.8 envelope is shown with two decimals as 8.80.
        assertTrue(text(activity).contains("（累计已领8.80元）"));
        assertEquals(link, decodeQr(fragment.iv_code));

        click(activity, R.id.tv_invite);
        // The invite opens a dialog that holds the WeChat friend button.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_btn_weixin_friend));
        click(activity, R.id.ll_my_red_bag);
        waitForStart(activity, MyRedBagActivity.class);
    }

    @Test
    public void aDriverWhoseSessionIsGoneIsToldThePromotionFailed() {
        loginWithConfig("13900000732");
        // A token the server does not know makes the fragment's request fail; the toast record is
        // reset so only toasts from this load count.
        SessionManager.setToken("stale");
        ShadowToast.reset();
        host(new TGFragment());
        waitFor(() -> "获取推广信息失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void leavingWhileTheQrCodeIsMadeDoesNotCrash() throws Exception {
        loginWithConfig("13900000733");
        TGFragment fragment = new TGFragment();
        FragmentActivity activity = host(fragment);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // The fragment's worker threads are its nested classes, named TGFragment$ followed by
            // something, so joining them waits until the QR code is made.
            if (t.getClass().getName().startsWith(TGFragment.class.getName() + "$")) {
                t.join();                               // the code is made and handed to the screen ...
            }
        }
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();   // ... after the driver left
        // Running the looper's pending tasks delivers the finished code to the fragment only after
        // it was removed.
        idle();
        // The removed fragment has dropped its view reference, and the late result did not restore
        // it.
        assertNull(fragment.iv_code);
    }
}
