/*
 * Robolectric tests for the withdrawal-account screen, reached through the wallet's menu dialog. A
 * driver binds an account, reopens the screen read-only, switches it to editing and changes the
 * account, while a save the server refuses keeps the screen open. stored reads the account back
 * through DriverApi, so the assertions check the server and not just the screen. editing is the
 * test's test for edit mode: the next button is visible and the account field is enabled.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.OutMoneyAccount;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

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
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MyAlipayAccountActivityTest {

    @Before
    public void setUp() {
        server();
    }

    /** The account as the server holds it, read through the app's own API. */
    private static OutMoneyAccount stored() {
        HashMap<String, String> m = new HashMap<>();
        m.put("outMoneyAccountType", "1");
        // The query needs the wallet id from the session, so stored only works after a login.
        m.put("walletId", SessionManager.getWalletInfo(RuntimeEnvironment.getApplication()).getWalletId());
        return RetrofitManager.getInstance().getService(DriverApi.class).queryWithdrawAccount(SessionManager.getToken(), m)
                .toBlocking().first().getRespMap().getOutMoneyAccount();
    }

    /** Opens the account screen from the wallet's menu, as a driver does. */
    private static MyAlipayAccountActivity open() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The balance being filled shows that the wallet has loaded before its menu is opened.
        waitFor(() -> ((TextView) wallet.findViewById(R.id.tv_balance)).length() > 0);
        click(wallet, R.id.ll_right);
        // The menu is a dialog, so its entry is clicked on the latest dialog and not on the
        // activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_my_bankcard).performClick();
        Intent intent = waitForStart(wallet, MyAlipayAccountActivity.class);
        MyAlipayAccountActivity activity = Robolectric.buildActivity(MyAlipayAccountActivity.class, intent).setup().get();
        // Idling lets the screen's first account query finish before the caller looks at it.
        idle();
        return activity;
    }

    private static boolean editing(MyAlipayAccountActivity activity) {
        return activity.findViewById(R.id.tv_next).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.et_account).isEnabled();
    }

    @Test
    public void theDriverBindsAnAccountAndThenEditsIt() {
        loginAs("13900000450");
        MyAlipayAccountActivity activity = open();
        waitFor(() -> editing(activity));
        // Next stays disabled until both the name and the account are filled; the name alone does
        // not enable it.
        assertFalse(activity.findViewById(R.id.tv_next).isEnabled());
        type(activity, R.id.et_account_name, "周九");
        assertFalse(activity.findViewById(R.id.tv_next).isEnabled());
        type(activity, R.id.et_account, "zhou9@example.com");
        assertTrue(activity.findViewById(R.id.tv_next).isEnabled());
        click(activity, R.id.tv_next);
        waitFor(activity::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("zhou9@example.com", stored().getOutMoneyAccount());

        MyAlipayAccountActivity again = open();
        waitFor(() -> ((EditText) again.findViewById(R.id.et_account)).length() > 0);
        // With an account already on file, the screen opens read-only.
        assertFalse(editing(again));
        assertEquals("周九", ((EditText) again.findViewById(R.id.et_account_name)).getText().toString());
        click(again, R.id.ll_rigth);
        assertTrue(editing(again));
        // Clearing the account disables next again even though the name is still there.
        click(again, R.id.iv_account_clear);
        assertFalse(again.findViewById(R.id.tv_next).isEnabled());
        type(again, R.id.et_account, "13900000450");
        click(again, R.id.tv_next);
        waitFor(again::isFinishing);
        // Changing an existing account gives a different toast from the first save.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000450", stored().getOutMoneyAccount());
        // The name entered at binding survives the edit, which changed only the account.
        assertEquals("周九", stored().getOutMoneyAccountName());
    }

    @Test
    public void aSaveTheServerRefusesIsReportedAndTheScreenStays() {
        loginAs("13900000451");
        MyAlipayAccountActivity first = open();
        // Both screens open before either saves, so both start in bind mode with no account.
        MyAlipayAccountActivity second = open();
        waitFor(() -> editing(first) && editing(second));
        type(first, R.id.et_account_name, "吴十");
        type(first, R.id.et_account, "wu10@example.com");
        click(first, R.id.tv_next);
        waitFor(first::isFinishing);

        ShadowToast.reset();
        type(second, R.id.et_account_name, "吴十");
        type(second, R.id.et_account, "other@example.com");
        click(second, R.id.tv_next);
        // Once the first screen has bound an account, the second screen's save is refused, and the
        // server keeps the first account.
        waitFor(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        assertEquals("wu10@example.com", stored().getOutMoneyAccount());
    }
}
