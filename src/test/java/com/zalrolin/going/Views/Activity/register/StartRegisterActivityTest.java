/*
 * Tests the start-register screen, where a driver enters a name, a plate and a company, against
 * the fake server. The plate's province and letter are chosen through the same popups as on the
 * vehicle screen, using choose from that test. The company wheel opens only after the server has
 * answered with the companies of that area. The tests cover a full submit reached from the home's
 * online button, the company tap with no area or with an area that has no companies, and a plate
 * the server refuses.
 */
package com.zalrolin.going.Views.Activity.register;

import android.Manifest;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.zalrolin.going.Screen.*;
import static com.zalrolin.going.Views.Activity.register.RegisterCarInfoActivityTest.choose;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartRegisterActivityTest {

    @Before
    public void setUp() {
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE,
                Manifest.permission.SEND_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA);
    }

    private StartRegisterActivity open(String phone) {
        loginAs(phone);
        // Unlike the other screens' open helpers, this one does not wait for any load before
        // returning.
        return Robolectric.buildActivity(StartRegisterActivity.class).setup().get();
    }

    private static String shown(StartRegisterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the plate's province and letter; the companies of that area are then asked for. */
    private static void plateArea(StartRegisterActivity activity, String province, String letter) {
        click(activity, R.id.ll_province_short_name);
        choose(province);
        choose(letter);
    }

    /** Opens the company wheel once the area's companies have come, turns it to the item and confirms. */
    private static void company(StartRegisterActivity activity, int item) {
        // The companies arrive after the area is chosen, so the tap is repeated on each poll until
        // the newest popup is showing and holds the company wheel.
        waitFor(() -> {
            click(activity, R.id.ll_company);
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return latest.isShowing() && latest.getContentView().findViewById(R.id.wv_company) != null;
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) popup.getContentView().findViewById(R.id.wv_company)).setCurrentItem(item);
        popup.getContentView().findViewById(R.id.btn_confirm).performClick();
        idle();
    }

    @Test
    public void anUnregisteredTaxiDriverSubmitsNamePlateAndCompanyFromTheHome() {
        loginAs("13900000230");
        // With this state set before the home is built, the online tap starts this screen instead
        // of the city selection.
        server().setAuditState("13900000230", "auditSta05");
        MainActivity_new home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(home, R.id.rl_online);
        StartRegisterActivity activity = Robolectric.buildActivity(StartRegisterActivity.class,
                waitForStart(home, StartRegisterActivity.class)).setup().get();

        type(activity, R.id.et_driver_name, "赵六");
        plateArea(activity, "京", "B");
        assertEquals("京", shown(activity, R.id.tv_province_short_name));
        assertEquals("B", shown(activity, R.id.tv_area_letter));
        type(activity, R.id.et_car_no, "T1234");
        company(activity, 1);
        assertEquals("北京银建出租汽车有限公司", shown(activity, R.id.tv_company));
        // With name, area, plate and company all set, commit is enabled; in the next test, where
        // no company can be picked, it is not.
        assertTrue(activity.findViewById(R.id.btn_commit).isEnabled());

        click(activity, R.id.btn_commit);
        waitFor(activity::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("auditSta01", server().auditState("13900000230"));
        Map<String, String> saved = server().registration("13900000230");
        assertEquals("赵六", saved.get("driname"));
        // carno joins province, letter and the typed number: 京 + B + T1234 gives 京BT1234.
        assertEquals("京BT1234", saved.get("carno"));
    }

    @Test
    public void theCompanyWaitsForThePlateAreaAndAnAreaWithoutCompaniesIsNotOpen() {
        StartRegisterActivity activity = open("13900000231");
        type(activity, R.id.et_driver_name, "钱七");
        type(activity, R.id.et_car_no, "12345");
        // Before any area is chosen, the company tap only shows a toast asking for the area.
        click(activity, R.id.ll_company);
        assertEquals("请（重新）选择车牌地区", ShadowToast.getTextOfLatestToast());

        plateArea(activity, "藏", "A");
        // This area's company answer has none, so once it arrives the tap shows a not-open toast;
        // tapping on each poll waits for that answer.
        waitFor(() -> {
            click(activity, R.id.ll_company);
            return "该地区暂未开通".equals(ShadowToast.getTextOfLatestToast());
        });
        assertFalse(activity.findViewById(R.id.btn_commit).isEnabled());
    }

    @Test
    public void aPlateTheServerRefusesKeepsTheDriverOnThePage() {
        StartRegisterActivity activity = open("13900000232");
        type(activity, R.id.et_driver_name, "孙八");
        plateArea(activity, "沪", "A");
        // Seven characters pass the screen's checks and wheel item 0 is picked; the refusal comes
        // from the server's answer.
        type(activity, R.id.et_car_no, "1234567");
        company(activity, 0);
        assertEquals("上海大众出租汽车公司", shown(activity, R.id.tv_company));

        click(activity, R.id.btn_commit);
        waitFor(() -> "车牌号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // auditSta03 rather than the auditSta01 a successful submit leaves, so the refused plate
        // does not advance the driver.
        assertEquals("auditSta03", server().auditState("13900000232"));
    }
}
