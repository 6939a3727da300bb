package com.zalrolin.going.Views.Activity.Person;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrolin.going.Bean.Response.WalletRecord;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;
import com.zalrolin.going.Views.Activity.Service.InComeMarchFeeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.zalrolin.going.Screen.*;
import static com.zalrolin.going.Views.Activity.Person.Trips.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    @Before
    public void setUp() {
        server();
    }

    /**
     * Waits until the list holds exactly `records` rows and the balance is shown. It then drops
     * the starts made while loading so later checks see only their own screens.
     */
    private static MyWalletActivity open(int records) {
        return open(new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class), records);
    }

    private static MyWalletActivity open(Intent intent, int records) {
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
        waitFor(() -> ((ListView) activity.findViewById(R.id.list_content)).getCount() == records
                && ((TextView) activity.findViewById(R.id.tv_balance)).length() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }

    private static String shown(MyWalletActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static WalletRecord record(MyWalletActivity activity, int position) {
        return (WalletRecord) ((ListView) activity.findViewById(R.id.list_content)).getAdapter().getItem(position);
    }

    /**
     * The row view comes from the adapter, so the click does not depend on the list being laid
     * out.
     */
    private static Intent tapRecord(MyWalletActivity activity, int position, Class<?> screen) {
        ListView list = (ListView) activity.findViewById(R.id.list_content);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return waitForStart(activity, screen);
    }

    @Test
    public void theWalletShowsTheBalanceAndTheTripRecordsOpenTheirBills() {
        onlineAs("13900000430");
        // Each finished ride gives one wallet record. Only the second is paid.
        String unpaid = ride("13900000430", "西单", "os06");
        String paid = ride("13900000430", "西单", "os06");
        server().payRide(paid);
        MainActivity_new home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        idle();
        click(home, R.id.rl_wallet);
        MyWalletActivity activity = open(waitForStart(home, MyWalletActivity.class), 2);

        String balance = server().walletBalance("13900000430");
        assertEquals("余额： " + balance + "元", shown(activity, R.id.tv_balance));
        assertEquals(balance, shown(activity, R.id.tv_income));
        assertEquals("可提现>", shown(activity, R.id.tv_withdraw));
        assertTrue(text(activity).contains("订单收入"));

        // The paid ride, created last, is the first row and opens its trip detail. The unpaid one
        // opens its bill with the record attached.
        assertEquals(paid, tapRecord(activity, 0, MarchDetailActivity.class).getStringExtra("orderId"));
        Intent bill = tapRecord(activity, 1, InComeMarchFeeActivity.class);
        assertEquals(unpaid, ((WalletRecord) bill.getSerializableExtra("record")).getOrderId());

        click(activity, R.id.ll_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_rule).performClick();
        Intent rule = waitForStart(activity, WithdrawRuleActivity.class);
        WithdrawRuleActivity rules = Robolectric.buildActivity(WithdrawRuleActivity.class, rule).setup().get();
        assertTrue(text(rules).contains("每天可提现一次"));
        click(activity, R.id.ll_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_my_bankcard).performClick();
        waitForStart(activity, MyAlipayAccountActivity.class);
    }

    @Test
    public void theRecordsArePagedAndTheWeekTabShowsTheWeeksIncome() {
        onlineAs("13900000431");
        // Eleven records fill one page of ten and start a second.
        for (int i = 0; i < 11; i++) {
            ride("13900000431", "西单", "os06");
        }
        MyWalletActivity activity = open(10);
        ListView list = (ListView) activity.findViewById(R.id.list_content);
        // Selects the tenth row so the drag below starts at the list's end.
        list.setSelection(9);
        idle();
        SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.smart_refresh);
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 600, 0));
        refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 100, 0));
        waitFor(() -> list.getCount() == 11);
        assertEquals("06", record(activity, 10).getTradeType());

        click(activity, R.id.tv_week);
        assertEquals("这周收入(元)", shown(activity, R.id.tv_income_type));
        // All eleven rides were just made, so the week's income equals the whole balance.
        assertEquals(server().walletBalance("13900000431"), shown(activity, R.id.tv_income));
    }

    @Test
    public void beforeTheWalletIsInTheTabsTheWithdrawAndTheListWaitForIt() {
        onlineAs("13900000433");
        ride("13900000433", "西单", "os06");
        MyWalletActivity activity;
        // Holds the balance response so the clicks below run before the wallet has loaded. The
        // release sits in finally so an assertion failure cannot leave the call held.
        server().hold("walletapi/queryWalletBalance");
        try {
            activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
            click(activity, R.id.tv_week);
            assertEquals("这周收入(元)", shown(activity, R.id.tv_income_type));
            click(activity, R.id.tv_withdraw);
            click(activity, R.id.ll_right);                                   // the menu's bank card
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_my_bankcard).performClick();
            // Drains every recorded start. None of them may be the account screen while the wallet
            // is still loading.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                assertNotEquals(MyAlipayAccountActivity.class.getName(), i.getComponent().getClassName());
            }
            SmartRefreshLayout refresh = (SmartRefreshLayout) activity.findViewById(R.id.smart_refresh);
            refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 600, 0));   // load more
            refresh.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 100, 0));
            idle();
        } finally {
            server().release("walletapi/queryWalletBalance");
        }
        waitFor(() -> ((ListView) activity.findViewById(R.id.list_content)).getCount() == 1
                && ((TextView) activity.findViewById(R.id.tv_balance)).length() > 0);
        // The load-more made during the hold did not add a duplicate, so the single ride gives one
        // row.
        assertEquals("06", record(activity, 0).getTradeType());
        click(activity, R.id.tv_withdraw);
        // Once loaded, withdraw passes the session's wallet id on.
        assertEquals(SessionManager.getWalletInfo(activity).getWalletId(),
                waitForStart(activity, WithdrawActivity.class).getStringExtra("walletId"));
    }

    @Test
    public void aSignedOutDriverIsToldAndTheWalletCloses() {
        onlineAs("13900000432");
        String token = SessionManager.getToken();
        loginAs("13900000432");                       // signed in again elsewhere: the old token is stale
        // Putting the old token back makes the wallet's requests arrive with a token the server no
        // longer accepts.
        SessionManager.setToken(token);
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitFor(activity::isFinishing);
        assertEquals("您的账号已在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
