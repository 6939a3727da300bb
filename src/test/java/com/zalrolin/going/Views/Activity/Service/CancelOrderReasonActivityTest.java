package com.zalrolin.going.Views.Activity.Service;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
    public void theCancelReportIsRecordedAndLeadsHome() {
        OrderResponse order = ride("13900000340", false, "os03");
        CancelOrderReasonActivity screen = start(order);
        RecyclerView reasons = (RecyclerView) screen.findViewById(R.id.rv_label);
        reasons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_reason).performClick();
        click(screen, R.id.tv_commit);
        Intent home = started(screen, MainActivity_new.class);
        assertTrue(home.getBooleanExtra("fromCancelPage", false));
        assertEquals("行程取消报备已提交", home.getStringExtra("msg"));
        assertEquals("os13", server().orderState(order.getOrderid()));
    }

    @Test
    public void aReportWithoutAReasonIsRefused() {
        OrderResponse order = ride("13900000341", false, "os03");
        CancelOrderReasonActivity screen = start(order);
        click(screen, R.id.tv_commit);
        waitFor(() -> "请选择取消原因".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("os03", server().orderState(order.getOrderid()));
    }
}
