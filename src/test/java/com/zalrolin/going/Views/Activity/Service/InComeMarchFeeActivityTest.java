/*
 * Follows an ended trip whose extra fees were sent with the arrival, from the wallet list to the
 * bill detail screen, and checks that screen against the server's wallet order detail. The test
 * moves the order through the app's DriverApi by hand: it sets state a0, books, takes, reaches the
 * source, boards and reaches the destination, blocking on each first emission so the steps happen
 * in order. It then opens MyWalletActivity, clicks its single record and builds the
 * InComeMarchFeeActivity that this starts.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.MarchOrder;
import com.zalrolin.going.Bean.Response.WalletRecord;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Person.MyWalletActivity;
import com.zalrolin.going.api.DriverApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class InComeMarchFeeActivityTest {

    @Before
    public void setUp() {
        server();
    }

    private static DriverApi api() {
        return RetrofitManager.getInstance().getService(DriverApi.class);
    }

    /**
     * The order endpoints take the order id in a one-key map; reachDestination adds a fee key to a
     * copy of it.
     */
    private static HashMap<String, String> order(String orderId) {
        HashMap<String, String> m = new HashMap<>();
        m.put("orderid", orderId);
        return m;
    }

    private static String shown(InComeMarchFeeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnpaidTripsRecordOpensItsBillWithTheExtraFeesSummed() {
        loginAs("13900000470");
        String token = SessionManager.getToken();
        HashMap<String, String> state = new HashMap<>();
        state.put("state", "a0");
        // The driver is put in state a0 before an order can be taken.
        api().updateCurrentState(token, state).toBlocking().first();
        String id = server().bookRide("13900000470", "张三", "13911112222", "天安门", 39.9087, 116.3975, "西单", 39.9066, 116.3740);
        api().takeOrder(token, order(id)).toBlocking().first();
        api().reachSource(token, order(id)).toBlocking().first();
        api().getOnTransport(token, order(id)).toBlocking().first();
        HashMap<String, String> end = order(id);
        // The extra fees sum to 5 + 3 + 2.5 = 10.5, which the screen must show as 10.50元; the keys
        // are sent exactly as spelled here.
        end.put("fee", "{\"bridgeFee\":5,\"pakingFee\":3,\"otherFee\":2.5}");
        api().reachDestination(token, end).toBlocking().first();

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        ListView records = (ListView) wallet.findViewById(R.id.list_content);
        // The wallet holds exactly one record, the trip's income.
        waitFor(() -> records.getCount() == 1);
        // performItemClick with a view from the adapter fires the list's item listener the same
        // way a tap would.
        records.performItemClick(records.getAdapter().getView(0, null, records), 0, 0);
        Intent intent = waitForStart(wallet, InComeMarchFeeActivity.class);
        InComeMarchFeeActivity activity = Robolectric.buildActivity(InComeMarchFeeActivity.class, intent).setup().get();
        // The detail is fetched after start, so the test waits until the total is filled in.
        waitFor(() -> shown(activity, R.id.tv_total_fee).length() > 0);

        HashMap<String, String> log = new HashMap<>();
        // The logId comes from the record the wallet passed in the intent, so the test reads the
        // same detail the screen requested.
        log.put("logId", ((WalletRecord) intent.getSerializableExtra("record")).getLogId());
        MarchOrder bill = api().getWalletOrderDetail(token, log).toBlocking().first().getRespMap();
        assertEquals(bill.getTotalPrice(), shown(activity, R.id.tv_total_fee));
        assertEquals("10.50元", shown(activity, R.id.tv_other_fee));
        assertEquals("2.0公里", shown(activity, R.id.tv_mileage));
        assertEquals(bill.getTotalTime() + "分钟", shown(activity, R.id.tv_time));
        // 20.5 is the 10.5 of extra fees plus 10, so the rest of the total must be at least 10.
        assertTrue(Double.parseDouble(bill.getTotalPrice()) >= 20.5);
        assertEquals("账单明细", shown(activity, R.id.tv_title));
    }
}
