/*
 * Tests the red-envelope screen, where a driver collects envelopes sent for customers. The list
 * groups envelopes by customer. Taking one credits the wallet. A newly sent envelope reloads an
 * empty list. The header entries open the SMS invite, open the rules page and return to the QR
 * code. Each test logs in with loginAs and creates envelopes on the server with sendRedEnvelope.
 * row finds a customer's list row by phone number.
 */
package com.zalrolin.going.Views.Activity.act;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrolin.going.R;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TakeRedBagActivityTest {

    @Before
    public void setUp() {
        server();
    }

    private TakeRedBagActivity open() {
        return Robolectric.buildActivity(TakeRedBagActivity.class).setup().get();
    }

    /** The row of the customer with this phone (null while it isn't shown). */
    private View row(TakeRedBagActivity activity, String phone) {
        // Only the rows the RecyclerView currently holds as children are searched. tv_user shows
        // the phone followed by the role, so rows are matched by prefix.
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_user)).getText().toString().startsWith(phone)) {
                return row;
            }
        }
        return null;
    }

    private String waiting(View row) {
        // The number of envelopes still waiting for that customer.
        return ((TextView) row.findViewById(R.id.tv_left_redbag_num)).getText().toString();
    }

    @Test
    public void takingACustomersEnvelopePutsTheNewestInTheWallet() {
        loginAs("13900000541");
        // Two passenger envelopes (2.0 and 3.0) go to 0021 and one driver envelope to 0022. That
        // gives two customers, with 0021 showing 2 waiting.
        server().sendRedEnvelope("13900000541", "13700000021", true, 2.0, "推荐乘客红包");
        server().sendRedEnvelope("13900000541", "13700000021", true, 3.0, "推荐乘客红包");
        server().sendRedEnvelope("13900000541", "13700000022", false, 1.0, "推荐司机红包");
        TakeRedBagActivity activity = open();
        waitFor(() -> row(activity, "13700000021") != null && row(activity, "13700000022") != null);
        assertTrue(text(activity).contains("共2个客户"));
        assertTrue(text(activity).contains("13700000021 (乘客)"));
        assertTrue(text(activity).contains("13700000022 (司机)"));
        assertEquals("2", waiting(row(activity, "13700000021")));

        // The dialog offers the newest envelope, 3.00, not the older 2.00. Taking it credits 3.00
        // to the wallet and leaves 1 waiting for 0021.
        row(activity, "13700000021").findViewById(R.id.rl_take_redbag).performClick();
        assertEquals("您的朋友尾号0021为你奉上一个红包",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_redbag_des)).getText().toString());
        assertEquals("3.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_take_red_bag).performClick();
        waitFor(() -> "3.00元红包已收入您的钱包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3.00", server().walletBalance("13900000541"));
        waitFor(() -> "1".equals(waiting(row(activity, "13700000021"))));
    }

    @Test
    public void aPushedEnvelopeReloadsTheEmptyList() {
        loginAs("13900000542");
        TakeRedBagActivity activity = open();
        // With no envelopes, the empty message shows. The envelope sent afterwards must appear
        // without reopening the screen, and the empty layout becomes hidden.
        waitFor(() -> text(activity).contains("暂无红包可摘，快去邀请好友吧"));

        server().sendRedEnvelope("13900000542", "13700000023", true, 2.5, "推荐乘客红包");
        waitFor(() -> row(activity, "13700000023") != null);
        assertTrue(text(activity).contains("共1个客户"));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_empty).getVisibility());
    }

    @Test
    public void itsEntriesInviteBySmsShowTheRulesAndGoBackToTheQrCode() {
        loginAs("13900000543");
        TakeRedBagActivity activity = open();

        click(activity, R.id.ll_contract);
        waitForStart(activity, SmsActivity.class);
        click(activity, R.id.ll_rigth);
        Intent rules = waitForStart(activity, WebViewActivity.class);
        assertEquals("活动规则", rules.getStringExtra("TITLE"));
        // The QR-code entry starts no screen. It sets RESULT_OK and finishes, handing control back
        // to the caller.
        click(activity, R.id.ll_qr_code);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
