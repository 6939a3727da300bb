package com.zalrolin.going.Views.Activity.Service;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.MarchOrder;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.UploadLocationService;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;
import com.zalrolin.going.Views.Activity.TakeOrder.TakeOrderActivity;
import com.zalrolin.going.api.DriverApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.zalrolin.going.Screen.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trip tests' common steps: a driver online on the home screen with the location service running, a ride the
 * passenger books (the order as the push brings it), moved on through the app's own API calls to the state a test
 * starts from; a GPS fix; sliding a SlideButtonV.
 */
final class Rides {

    /**
     * Granted before the home screen is built, so no permission request stands in its way.
     */
    static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA};

    /**
     * Set by each call to online and used by ride and the tests. Every test replaces it with its
     * own home screen.
     */
    static MainActivity_new home;

    private Rides() {
    }

    static DriverApi api() {
        return RetrofitManager.getInstance().getService(DriverApi.class);
    }

    /** The driver logs in (a taxi driver registers through taxiReg and is passed) and goes online on the home screen. */
    static void online(String phone, boolean taxi) {
        Application app = RuntimeEnvironment.getApplication();
        server();
        loginAs(phone);
        if (taxi) {
            HashMap<String, String> reg = new HashMap<>();
            reg.put("companyId", "TC1101");
            reg.put("name", "张师傅");
            // The plate takes the phone number from its seventh digit on: 13900000351 gives
            // 京B00351.
            reg.put("carNo", "京B" + phone.substring(6));
            api().registerTaxi(SessionManager.getToken(), reg).toBlocking().first();
            // Sets the audit state directly so the taxi registration counts as passed.
            server().setAuditState(phone, "auditSta03");
        }
        shadowOf(app).grantPermissions(PERMISSIONS);
        home = homeGoneOffline();
        // Drains every started service. Only UploadLocationService is created and run; the others
        // stay unstarted.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (UploadLocationService.class.getName().equals(i.getComponent().getClassName())) {
                Robolectric.buildService(UploadLocationService.class, i).create().startCommand(0, 1);
            }
        }
        // Gives the home screen and the location service time to settle before going online.
        later(2);
        click(home, R.id.rl_online);
        waitFor(() -> text(home).contains("听单中"));
    }

    /** A passenger books a ride from 天安门 to 北京西站: the order as the push brings it, taken to the state asked for. */
    static OrderResponse ride(String phone, boolean taxi, String state) {
        online(phone, taxi);
        server().bookRide(phone, "王先生", "13700000001", "天安门", 39.9087, 116.3975, "北京西站", 39.8949, 116.3220);
        // The order is taken from the intent the push opened, as the app receives it.
        OrderResponse order = (OrderResponse) waitForStart(home, TakeOrderActivity.class).getSerializableExtra("response");
        HashMap<String, String> p = new HashMap<>();
        p.put("orderid", order.getOrderid());
        String token = SessionManager.getToken();
        // The os states compare as strings in fixed width, so each later state also runs the
        // earlier steps: os05 takes, reaches the source and boards. Anything below os03 runs none
        // of them.
        if (state.compareTo("os03") >= 0) {
            api().takeOrder(token, p).toBlocking().first();
        }
        if (state.compareTo("os04") >= 0) {
            api().reachSource(token, p).toBlocking().first();
        }
        if (state.compareTo("os05") >= 0) {
            api().getOnTransport(token, p).toBlocking().first();
        }
        return order;
    }

    /** The bill of a trip ended on the server (as ServiceActivity gets it before MarchOrderActivity). */
    static MarchOrder bill(String orderId, String fee) {
        HashMap<String, String> p = new HashMap<>();
        p.put("orderid", orderId);
        p.put("fee", fee);
        return api().getOrderCheckInfo(SessionManager.getToken(), p).toBlocking().first().getRespMap();
    }

    static void endService(String orderId) {
        HashMap<String, String> p = new HashMap<>();
        p.put("orderid", orderId);
        api().endService(SessionManager.getToken(), p).toBlocking().first();
    }

    /** A GPS fix, as the location stand-in hears it from the device. */
    static void fix(double lat, double lng) {
        // Moves the looper clock 2 s before each fix, so consecutive fixes are at least 2 s apart
        // in elapsed time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Both the wall time and the elapsed time are set, so the fix carries a current timestamp
        // on both clocks.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    /** The driver drags the slider all the way to the right. */
    static void slide(View view) {
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down at x = 1, move to the middle, up at width - 1, all inside the view. At a width of
        // 400 that is 1, 200 and 399.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, view.getWidth() - 1, y, 0));
        idle();
    }

    static void later(int seconds) {
        try {
            // A real second always passes, whatever seconds is, so calls answered on other threads
            // can return. Then the looper clock moves by seconds.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** What the app has spoken so far. */
    static List<String> spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // An empty list when nothing has created a TextToSpeech yet.
        return tts == null ? new ArrayList<String>() : shadowOf(tts).getSpokenTextList();
    }
}
