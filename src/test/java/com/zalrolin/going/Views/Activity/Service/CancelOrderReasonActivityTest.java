/*
 * Tests the cancel-report screen for a ride that was taken but not yet picked up (os03). Choosing
 * a reason and committing moves the order to os13 and returns the driver home; committing with no
 * reason is refused and leaves the order as it was. start delivers a GPS fix and then opens the
 * screen with only the order id. The ride setup from Rides leaves Rides.home running, and the
 * first test delivers the returned intent to that instance.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zalrolin.going.Screen.*;
import static com.zalrolin.going.Views.Activity.Service.Rides.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CancelOrderReasonActivityTest {

    private static CancelOrderReasonActivity start(OrderResponse order) {
        fix(39.9200, 116.4100);
        return Robolectric.buildActivity(CancelOrderReasonActivity.class,
                new Intent().putExtra("orderId", order.getOrderid())).setup().get();
    }

    @Test
    public void theCancelReportIsRecordedAndLeadsHome() throws Exception {
        OrderResponse order = ride("13900000340", false, "os03");
        CancelOrderReasonActivity screen = start(order);
        RecyclerView reasons = (RecyclerView) screen.findViewById(R.id.rv_label);
        // Only the first reason is chosen; the second test shows that a commit with no chosen
        // reason is turned away.
        reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reason).performClick();
        click(screen, R.id.tv_commit);
        Intent home = waitForStart(screen, MainActivity_new.class);
        assertTrue(home.getBooleanExtra("fromCancelPage", false));
        assertEquals("行程取消报备已提交", home.getStringExtra("msg"));
        assertEquals("os13", server().orderState(order.getOrderid()));

        // one home: the report comes back to the driver's home, which closes the screens above it and keeps him online
        ActivityInfo info = screen.getPackageManager().getActivityInfo(home.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        // Robolectric does not route the intent to that instance, so the test calls onNewIntent on
        // Rides.home itself to see how home handles the report.
        new Instrumentation().callActivityOnNewIntent(Rides.home, home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("行程取消报备已提交", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertTrue(spoken().contains("行程取消报备已提交"));
        assertTrue(text(Rides.home).contains("听单中"));
        // The server must still report the driver in state a0, the same state that is set before
        // taking orders in the wallet test.
        assertEquals("a0", api().getCurrentState(SessionManager.getToken()).toBlocking().first().getRespMap().getDriver().getCurrstate());
    }

    @Test
    public void aReportWithoutAReasonIsRefused() {
        OrderResponse order = ride("13900000341", false, "os03");
        CancelOrderReasonActivity screen = start(order);
        click(screen, R.id.tv_commit);
        waitFor(() -> "请选择取消原因".equals(ShadowToast.getTextOfLatestToast()));
        // A refused report must send nothing: the order stays at os03.
        assertEquals("os03", server().orderState(order.getOrderid()));
    }
}
