/*
 * Checks what the app does with each push from the test server. Each test logs a driver in and
 * takes MainActivity_new online through onlineAtHome. The server then books, cancels or sends
 * something, and the test checks the result: the screen started, the dialog text, the last spoken
 * text, the saved preferences or the red_bag_num_change event. later() and waitFor give background
 * work and the main looper time to act before anything is asserted. tearDown destroys the
 * navigation singleton after each test.
 */
package com.zalrolin.going.Service;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.Bean.RxMsg;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;
import com.zalrolin.going.Views.Activity.Service.TakeGuestActivity;
import com.zalrolin.going.Views.Activity.TakeOrder.TakeOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageHandlerTest {

    /** The navigation engine is one for the app: the screens left open here stop listening to it. */
    @After
    public void tearDown() {
        AMapNavi.getInstance(RuntimeEnvironment.getApplication()).destroy();
    }

    /**
     * Granted before the home is built so it has what it asks for; unlike MainActivity_newTest's
     * set, this one leaves out SEND_SMS and READ_CONTACTS.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

    /** The driver logs in, opens the home screen and goes online there. */
    private static MainActivity_new onlineAtHome(String phone) {
        // server() comes before the login so the login has a server to talk to.
        server();
        loginAs(phone);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Blanking the saved state means the wait below ends only when this home writes "a6"
        // itself; an "a6" left over from an earlier test would otherwise let it pass at once.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("state", "");
        MainActivity_new home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        waitFor(() -> "a6".equals(PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
                .preferences.getString("state", "")));      // the home has gone offline as it starts
        // The home drops a state change made within 800 ms of the last one, so clicking right
        // after it went offline would be ignored.
        later();
        click(home, R.id.rl_online);
        // Returns only once the listening text shows, so callers book rides against a driver who
        // is already online.
        waitFor(() -> text(home).contains("听单中"));
        return home;
    }

    private static void later() {
        try {
            // The real sleep lets work on other threads finish; idleFor then moves the main
            // looper's clock 2 s so delayed posts run.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of being swallowed.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String book(String phone) {
        // Arguments are the driver's phone, the passenger's name and phone, then the start and end
        // addresses, each followed by latitude and longitude; the returned id is what the offer
        // must carry.
        return server().bookRide(phone, "王先生", "13700000001", "天安门", 39.9087, 116.3975, "北京西站", 39.8949, 116.3220);
    }

    private static String lastSpoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Gives null when no TextToSpeech has been created yet, so a caller can compare without a
        // crash.
        return tts == null ? null : shadowOf(tts).getLastSpokenText();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives "" when no dialog exists or the latest one is closed; tv_content is the message
        // view that the cancel test reads.
        return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString() : "";
    }

    @Test
    public void aBookedRideReachesTheOnlineDriversTakeOrderScreen() {
        MainActivity_new home = onlineAtHome("13900000300");
        String orderId = book("13900000300");
        // The offer's order travels to TakeOrderActivity as the serializable "response" extra.
        Intent offer = waitForStart(home, TakeOrderActivity.class);
        OrderResponse order = (OrderResponse) offer.getSerializableExtra("response");
        assertEquals(orderId, order.getOrderid());
        assertEquals("天安门", order.getSaddr());
        assertEquals("北京西站", order.getDaddr());
        waitFor(() -> server().logLines("13900000300") > 0);     // the order's arrival reported to logapi/logInfo
    }

    @Test
    public void aSmartDispatchOfferPushedTooLateIsOnlyReported() {
        MainActivity_new home = onlineAtHome("13900000301");
        String orderId = book("13900000301");
        OrderResponse order = (OrderResponse) waitForStart(home, TakeOrderActivity.class).getSerializableExtra("response");

        order.setPushTime(System.currentTimeMillis() - 120000);  // the same offer, delivered two minutes late
        Map<String, Object> data = new HashMap<>();
        // Code "4" with the order as "msg" forms the push body; it is turned into JSON, UTF-8
        // bytes and then Base64 with NO_WRAP, so no line breaks enter the text element.
        data.put("code", "4");
        data.put("msg", order);
        TIMTextElem elem = new TIMTextElem();
        elem.setText(Base64.encodeToString(new Gson().toJson(data).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        TIMMessage message = new TIMMessage();
        message.setSender("evgeekadmin");
        message.addElement(elem);
        // The message goes to the logged-in user as though pushed; the assertion requires the
        // delivery call to report success.
        assertTrue(TIMManager.getInstance().deliver(TIMManager.getInstance().getLoginUser(), message));

        // The late offer must lead to exactly one push notice for this order on the server.
        waitFor(() -> server().pushNotices(orderId) == 1);
        idle();
        // After idling, null means the late copy started no further screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aPassengersCancelClosesTheOrderScreenWithTheDialog() {
        MainActivity_new home = onlineAtHome("13900000302");
        String orderId = book("13900000302");
        OrderResponse order = (OrderResponse) waitForStart(home, TakeOrderActivity.class).getSerializableExtra("response");
        // Built directly with the offered order, so a screen tied to that order is open when the
        // cancel arrives.
        TakeGuestActivity guest = Robolectric.buildActivity(TakeGuestActivity.class,
                new Intent().putExtra("response", order)).setup().get();

        server().cancelRide(orderId);
        waitFor(guest::isFinishing);
        assertEquals("非常抱歉，乘客取消了订单", dialogText());
        // The cancel must also clear the current-order id kept in the "default" preferences.
        assertEquals("", PreferenceHelper.getString(home, "default", "KEY_CURRENT_ORDER_ID"));
    }

    @Test
    public void messagesAndRedEnvelopesAreAnnouncedOnlyWhileLoggedIn() {
        onlineAtHome("13900000303");
        // Subscribed before anything is sent, so no count change is missed.
        Observable<RxMsg> redBags = EventBus.getInstance().subscribe("red_bag_num_change", RxMsg.class);
        // A one-element array lets the lambda keep the latest message.
        String[] count = new String[1];
        redBags.subscribe(m -> count[0] = m.getMessage());

        server().sendRedEnvelope("13900000303", "13700000009", true, 5, "推荐乘客红包");
        // The first envelope must raise the count to "1" and be spoken.
        waitFor(() -> "1".equals(count[0]));
        assertEquals("您有一个红包，请注意查收！", lastSpoken());

        server().postMessage("通知", "<p>今晚系统维护</p>");
        waitFor(() -> PreferenceHelper.getBoolean(RuntimeEnvironment.getApplication(), "default",
                "KEY_HAVE_MESSAGE_NO_READ"));
        // A new message is announced with the same string resource as a new order.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.speak_text_receive_new_order), lastSpoken());

        // Once logged out, a second envelope must leave the count at "1"; idle() gives it time to
        // arrive first.
        SessionManager.clearSession();
        server().sendRedEnvelope("13900000303", "13700000009", true, 5, "推荐乘客红包");
        idle();
        assertEquals("1", count[0]);
        // Unsubscribing keeps this subscription on the shared EventBus from reaching later tests.
        EventBus.getInstance().unsubscribe("red_bag_num_change", redBags);
    }
}
