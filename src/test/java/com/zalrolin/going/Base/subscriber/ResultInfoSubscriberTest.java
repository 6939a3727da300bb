package com.zalrolin.going.Base.subscriber;

import android.app.Dialog;
import android.widget.TextView;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Person.PersonActivity;
import com.zalrolin.going.Views.Activity.Start.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;

/** The answer envelope the screens rest on: code 101 logs the driver out, a network failure is shown. */
@RunWith(RobolectricTestRunner.class)
public class ResultInfoSubscriberTest {

    @Before
    public void setUp() {
        server();
    }

    @Test
    public void aStaleTokenLogsTheDriverOutToTheLoginScreen() {
        loginAs("13800000011");
        String stale = SessionManager.getToken();
        loginAs("13800000011");   // the same phone logs in elsewhere: the first token goes stale
        // Putting the first token back makes every later request carry the stale one.
        SessionManager.setToken(stale);

        // The person screen's own startup requests are what meet the stale token, so no click is
        // needed.
        PersonActivity person = Robolectric.buildActivity(PersonActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog kickout = ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在其他设备登录，请重新登录",
                ((TextView) kickout.findViewById(R.id.text_content)).getText().toString());

        kickout.findViewById(R.id.text_confirm).performClick();
        waitForStart(person, LoginActivity.class);
        assertTrue(person.isFinishing());
        assertFalse(SessionManager.isLoggedIn());
    }

    @Test
    public void aNetworkFailureIsShownAndTheDriverStays() {
        // Points all requests at port 1 on loopback, where the test expects the connection to
        // fail.
        RetrofitManager.init(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1/", false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.et_phone, "13800000012");
        type(activity, R.id.et_code, "123456");
        click(activity, R.id.tv_login);
        waitFor(() -> "登录失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
