package com.zalrolin.going.Views.Activity.Person;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrolin.going.Bean.Response.WalletRecord;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static com.zalrolin.going.Screen.*;
import static com.zalrolin.going.Views.Activity.Person.Trips.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @Before
    public void setUp() {
        server();
    }

    /** Logs in, goes online and drives a paid and an unpaid ride to their end through the app's own API. */
    private static void twoTripsAs(String phone) {
        onlineAs(phone);
        ride(phone, "西单", "os06");
        // Only the second ride is paid. The first stays unpaid, so the withdrawable money is less
        // than the wallet balance.
        server().payRide(ride(phone, "西单", "os06"));
    }

    /** Saves the Alipay account through the app's own API, as MyAlipayAccountActivity does. */
    private static void alipayAccount(String account, String name) {
        HashMap<String, String> m = new HashMap<>();
        m.put("outMoneyAccount", account);
        m.put("outMoneyAccountName", name);
        m.put("outMoneyAccountType", "1");
        // The wallet id comes from the session that the login filled in.
        m.put("walletId", SessionManager.getWalletInfo(RuntimeEnvironment.getApplication()).getWalletId());
        // Code 1 is the only answer taken as saved. Without a saved account the withdraw screen
        // offers to set one instead.
        assertEquals(1, api().addWithdrawAccount(SessionManager.getToken(), m).toBlocking().first().getMsg().getCode());
    }

    private static MyWalletActivity wallet() {
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Balance and records load separately, and both must be in before the wallet is used.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_balance)).length() > 0
                && ((ListView) activity.findViewById(R.id.list_content)).getCount() > 0);
        // Forgets what the wallet started while loading, so a later waitForStart sees only what
        // the test's clicks start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }

    /** Opens the withdraw screen from the wallet's withdraw button. */
    private static WithdrawActivity withdraw(MyWalletActivity wallet) {
        click(wallet, R.id.tv_withdraw);
        Intent intent = waitForStart(wallet, WithdrawActivity.class);
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_avi_money)).length() > 0);
        return activity;
    }

    private static String shown(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aWithdrawalOfThePaidIncomeGoesToTheAlipayAccountAndLowersTheBalance() {
        twoTripsAs("13900000440");
        MyWalletActivity wallet = wallet();
        alipayAccount("driver440@example.com", "赵六");
        // The list shows newest first, so item 0 is the paid ride's income. After the withdrawal,
        // item 0 is the withdrawal.
        WalletRecord paid = (WalletRecord) ((ListView) wallet.findViewById(R.id.list_content)).getAdapter().getItem(0);
        double balance = Double.parseDouble(server().walletBalance("13900000440"));

        WithdrawActivity activity = withdraw(wallet);
        waitFor(() -> shown(activity, R.id.tv_account).length() > 0);
        assertEquals(paid.getChangeMoney(), shown(activity, R.id.tv_avi_money));   // the unpaid trip's income is not withdrawable
        assertEquals("赵六", shown(activity, R.id.tv_account_name));
        type(activity, R.id.et_withdraw_num, "1.5");
        click(activity, R.id.tv_commit);
        waitFor(activity::isFinishing);

        Intent success = waitForStart(activity, WithdrawSuccessActivity.class);
        WithdrawSuccessActivity done = Robolectric.buildActivity(WithdrawSuccessActivity.class, success).setup().get();
        assertEquals("1.5元", shown(done, R.id.tv_withdraw_num));
        assertEquals("driver440@example.com", shown(done, R.id.tv_account));
        click(done, R.id.tv_phone);
        assertEquals("tel:" + done.getString(R.string.custom_phone), waitForStart(done, Intent.ACTION_DIAL).getDataString());
        // The server balance drops by exactly the amount, within a rounding margin for doubles.
        assertEquals(balance - 1.5, Double.parseDouble(server().walletBalance("13900000440")), 0.001);

        MyWalletActivity after = wallet();
        // Three records: the two rides and the withdrawal.
        waitFor(() -> ((ListView) after.findViewById(R.id.list_content)).getCount() == 3);
        assertEquals("-1.50", ((WalletRecord) ((ListView) after.findViewById(R.id.list_content)).getAdapter().getItem(0)).getChangeMoney());
        // After a withdrawal the button names the next withdrawal day and stays disabled.
        assertTrue(shown(after, R.id.tv_withdraw).startsWith("下一提现日为"));
        assertFalse(after.findViewById(R.id.tv_withdraw).isEnabled());
    }

    @Test
    public void anEmptyTooLargeOrOverPreciseAmountIsNotSent() {
        twoTripsAs("13900000441");
        MyWalletActivity wallet = wallet();
        alipayAccount("13900000441", "钱七");
        String balance = server().walletBalance("13900000441");
        WithdrawActivity activity = withdraw(wallet);
        waitFor(() -> shown(activity, R.id.tv_account).length() > 0);
        double available = Double.parseDouble(shown(activity, R.id.tv_avi_money));

        click(activity, R.id.tv_commit);
        assertEquals("金额输入错误", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // One cent over the available money must be refused like an empty field.
        type(activity, R.id.et_withdraw_num, String.valueOf(available + 0.01));
        click(activity, R.id.tv_commit);
        assertEquals("金额输入错误", ShadowToast.getTextOfLatestToast());
        // The field keeps at most two decimals, so 1.239 is cut to 1.23.
        type(activity, R.id.et_withdraw_num, "1.239");
        assertEquals("1.23", ((EditText) activity.findViewById(R.id.et_withdraw_num)).getText().toString());
        // A digit after a leading zero is dropped, so typing 05 leaves 0.
        type(activity, R.id.et_withdraw_num, "05");
        assertEquals("0", ((EditText) activity.findViewById(R.id.et_withdraw_num)).getText().toString());

        assertFalse(activity.isFinishing());
        // Nothing reached the server, so the balance is unchanged.
        assertEquals(balance, server().walletBalance("13900000441"));
    }

    @Test
    public void aCommitBeforeTheAvailableMoneyAndTheAccountAreInIsNotSent() {
        twoTripsAs("13900000444");
        MyWalletActivity wallet = wallet();
        alipayAccount("13900000444", "周九");
        click(wallet, R.id.tv_withdraw);
        Intent intent = waitForStart(wallet, WithdrawActivity.class);
        WithdrawActivity activity;
        // Holding both answers keeps the available money and the account unloaded. A commit first
        // fails on the amount, then, once the money is released, on the missing account.
        server().hold("walletapi/outMoney/canOutMoney");
        server().hold("walletapi/OutMoneyAccount/queryOutMoneyAccount");
        try {
            activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
            type(activity, R.id.et_withdraw_num, "1");
            click(activity, R.id.tv_commit);
            assertEquals("金额输入错误", ShadowToast.getTextOfLatestToast());
            server().release("walletapi/outMoney/canOutMoney");
            waitFor(() -> shown(activity, R.id.tv_avi_money).length() > 0);
            click(activity, R.id.tv_commit);
            assertEquals("未获取到提现账户", ShadowToast.getTextOfLatestToast());
        } finally {
            // Released again here so a failed assertion never leaves the server holding answers
            // for later tests.
            server().release("walletapi/outMoney/canOutMoney");
            server().release("walletapi/OutMoneyAccount/queryOutMoneyAccount");
        }
        waitFor(() -> shown(activity, R.id.tv_account).length() > 0);
        // The amount typed before is still in the field, so this commit goes through.
        click(activity, R.id.tv_commit);
        waitFor(activity::isFinishing);
        waitForStart(activity, WithdrawSuccessActivity.class);
    }

    @Test
    public void withoutAnAccountTheDriverIsSentToSetOne() {
        twoTripsAs("13900000442");
        WithdrawActivity activity = withdraw(wallet());
        // With no account saved, the screen shows a dialog whose button leads to setting one.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_set) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_set).performClick();
        waitForStart(activity, MyAlipayAccountActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSecondWithdrawalTheSameDayIsRefused() {
        twoTripsAs("13900000443");
        MyWalletActivity wallet = wallet();
        alipayAccount("13900000443", "孙八");
        WithdrawActivity first = withdraw(wallet);
        waitFor(() -> shown(first, R.id.tv_account).length() > 0);
        // Both screens are open and loaded before either commits, so both pass the screen's own
        // checks and only the server can refuse the second.
        WithdrawActivity second = withdraw(wallet);
        waitFor(() -> shown(second, R.id.tv_account).length() > 0);

        type(first, R.id.et_withdraw_num, "1");
        click(first, R.id.tv_commit);
        waitFor(first::isFinishing);
        type(second, R.id.et_withdraw_num, "1");
        click(second, R.id.tv_commit);
        waitFor(() -> "今日已提现，请明日再来".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }
}
