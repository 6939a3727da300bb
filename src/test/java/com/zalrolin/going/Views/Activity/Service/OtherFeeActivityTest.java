/*
 * Tests the extra-fee editor opened on a just-ended bill with no fees. An amount with three
 * decimals typed in the dialog is refused with a toast and leaves the parking fee as it was. The
 * add and remove buttons step the parking fee by one, and the total follows the fee.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.R;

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
public class OtherFeeActivityTest {

    @Test
    public void anInvalidAmountIsRefusedAndStepsChangeAFeeByOne() {
        OrderResponse order = ride("13900000370", false, "os05");
        endService(order.getOrderid());
        OtherFeeActivity screen = Robolectric.buildActivity(OtherFeeActivity.class,
                new Intent().putExtra("marchOrder", bill(order.getOrderid(), "{}"))).setup().get();
        TextView parking = (TextView) screen.findViewById(R.id.et_parking_fee);
        String before = parking.getText().toString();

        click(screen, R.id.layout_parking);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_fee)).setText("8.888");
        ShadowDialog.getLatestDialog().findViewById(R.id.text_confirm).performClick();
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        assertEquals(before, parking.getText().toString());

        // Starting from a bill with no fees, the steps give 0 + 1 + 1 − 1 = 1.
        click(screen, R.id.iv_parking_fee_add);
        click(screen, R.id.iv_parking_fee_add);
        click(screen, R.id.iv_parking_fee_del);
        assertEquals(1.0, Double.parseDouble(parking.getText().toString()), 0.001);
        // The total also reads 1, so it is the sum of the fees, and the others are still zero.
        assertEquals(1.0, Double.parseDouble(((TextView) screen.findViewById(R.id.tv_total_fee)).getText().toString()), 0.001);
    }
}
