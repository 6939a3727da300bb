/*
 * Tests the screen where a driver picks which kinds of orders to take, by driving the real
 * activity under Robolectric against the test server that setUp prepares. tapPart and the raw
 * touch events in the second test slide the three-part switch, then pause the main looper so the
 * label under it updates. btn_save sends the choice; the test waits for the activity to finish and
 * then reads the stored order type back through the app's own DriverApi. The last test instead
 * opens the home screen first, to show that the setting screen starts on the type the home
 * fetched.
 */
package com.zalrolin.going.Views.Activity.Main;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnlineSettingActivityTest {

    @Before
    public void setUp() {
        server();
    }

    /**
     * Builds the app's own DriverApi service from RetrofitManager, calls it with the current
     * session token, and blocks on the first emitted response, so the result is what the server
     * holds right now.
     */
    private static String orderTypeOnServer() {
        return RetrofitManager.getInstance().getService(DriverApi.class)
                .getDriverIncomeDetail(SessionManager.getToken()).toBlocking().first().getRespMap().getOrderType();
    }

    /** The driver taps the switch on the n-th of its three parts and waits for it to slide there. */
    private static void tapPart(View ams, int n) {
        ams.draw(new Canvas(Bitmap.createBitmap(ams.getWidth(), ams.getHeight(), Bitmap.Config.ARGB_8888)));  // on screen
        // Aims at the centre of part n of three equal parts: with a width of 300 and n = 1, x =
        // 300 × 1.5 / 3 = 150, the middle of the middle part.
        float x = ams.getWidth() * (n + 0.5f) / 3;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share one x, so the switch sees a tap rather than a drag; the UP is stamped
        // 50 ms after the DOWN.
        ams.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        ams.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        // The main looper is paused, so it is advanced by 500 ms here to let the slide and the
        // label change run before any assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void choosingAnOrderTypeIsSavedOnTheServer() {
        loginAs("13900000150");
        OnlineSettingActivity activity = Robolectric.buildActivity(OnlineSettingActivity.class).setup().get();
        tapPart(activity.findViewById(R.id.ams), 1);
        assertEquals("只接听预约类型的订单", ((TextView) activity.findViewById(R.id.tv_state_text)).getText().toString());

        // Saving is asynchronous: the toast and the server value are only checked once the
        // activity has finished.
        click(activity, R.id.btn_save);
        waitFor(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("appointTime", orderTypeOnServer());
    }

    @Test
    public void slidingPastTheRightEdgeChoosesTheLastTypeOnceAndSavesIt() {
        loginAs("13900000152");
        OnlineSettingActivity activity = Robolectric.buildActivity(OnlineSettingActivity.class).setup().get();
        View ams = activity.findViewById(R.id.ams);
        // Records each text the label takes, so the test can prove it changed exactly once and not
        // once per step of the slide.
        final List<String> shown = new ArrayList<>();
        ((TextView) activity.findViewById(R.id.tv_state_text)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ams.draw(new Canvas(Bitmap.createBitmap(ams.getWidth(), ams.getHeight(), Bitmap.Config.ARGB_8888)));  // on screen
        long t = SystemClock.uptimeMillis();
        // The finger goes down at 5/6 of the width, the centre of the third part, and is lifted 30
        // px beyond the right edge; the single-element list checked below shows that releasing out
        // of bounds still picks the last part only once.
        ams.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, ams.getWidth() * 5f / 6, 10, 0));
        ams.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, ams.getWidth() + 30, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Collections.singletonList("同时接听实时和预约类型的订单"), shown);

        click(activity, R.id.btn_save);
        waitFor(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("all", orderTypeOnServer());
    }

    @Test
    public void theScreenOpensOnTheTypeTheHomeReadFromTheServer() {
        loginAs("13900000151");
        MainActivity_new home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        // A non-empty money field means the home has finished its server load, which is the point
        // at which it has read the order type this setting screen opens on.
        waitFor(() -> ((TextView) home.findViewById(R.id.tv_money)).length() > 0);

        OnlineSettingActivity activity = Robolectric.buildActivity(OnlineSettingActivity.class).setup().get();
        assertEquals("同时接听实时和预约类型的订单", ((TextView) activity.findViewById(R.id.tv_state_text)).getText().toString());
    }
}
