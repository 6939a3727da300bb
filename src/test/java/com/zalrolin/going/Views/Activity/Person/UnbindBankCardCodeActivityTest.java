package com.zalrolin.going.Views.Activity.Person;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.BankCard;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnbindBankCardCodeActivityTest {

    @Before
    public void setUp() {
        server();
    }

    /** The card bound to the driver's wallet, as the card list hands it to this screen. */
    private static UnbindBankCardCodeActivity open(String phone, String cardPhone) {
        BankCard card = new BankCard();
        // The id comes from the server's own binding, so the screen unbinds a card the server
        // knows for this driver.
        card.setId(server().bindBankCard(phone, "招商银行", "6225880000001234", cardPhone));
        card.setBankName("招商银行");
        card.setCardNo("6225880000001234");
        card.setPhone(cardPhone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnbindBankCardCodeActivity.class);
        intent.putExtra("bankcard", card);
        return Robolectric.buildActivity(UnbindBankCardCodeActivity.class, intent).setup().get();
    }

    /** Waits out the resend countdown that starts with the screen and asks for a code. */
    private static void sendCode(UnbindBankCardCodeActivity activity) {
        TextView send = (TextView) activity.findViewById(R.id.tv_send_code);
        assertFalse(send.isEnabled());
        // A countdown starts as the screen opens, so the send button is disabled. Idling the main
        // looper 61 seconds of fake time runs it out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        click(activity, R.id.tv_send_code);
        // The button goes disabled again only once the request has gone out and a new countdown
        // has started.
        waitFor(() -> !send.isEnabled());
    }

    /** What the server answers when a code for unbinding the card is asked of it through the app's own API. */
    private static String codeRequest(String cardPhone) {
        HashMap<String, String> m = new HashMap<>();
        m.put("phone", cardPhone);
        return RetrofitManager.getInstance().getService(DriverApi.class).getPhoneVerifyCode(SessionManager.getToken(), m)
                .toBlocking().first().getMsg().getText();
    }

    @Test
    public void theCardIsUnboundWithTheCodeSentToItsPhone() {
        loginAs("13900000460");
        UnbindBankCardCodeActivity activity = open("13900000460", "13900000461");
        assertEquals("13900000461", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        sendCode(activity);

        type(activity, R.id.et_code, server().lastCode("13900000461"));
        click(activity, R.id.tv_next);
        waitFor(activity::isFinishing);
        // Once the card is unbound, asking for a code answers that no card is bound. This is how
        // the server shows the unbinding took.
        assertEquals("未绑定银行卡", codeRequest("13900000461"));
    }

    @Test
    public void aWrongCodeLeavesTheCardBound() {
        loginAs("13900000462");
        UnbindBankCardCodeActivity activity = open("13900000462", "13900000463");
        sendCode(activity);
        String code = server().lastCode("13900000463");

        // The typed code always differs from the one sent: if the server sent 000000, 111111 is
        // typed instead.
        type(activity, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        click(activity, R.id.tv_next);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The card is still bound, so asking again answers that a code was already sent.
        assertEquals("验证码已发送", codeRequest("13900000463"));
    }
}
