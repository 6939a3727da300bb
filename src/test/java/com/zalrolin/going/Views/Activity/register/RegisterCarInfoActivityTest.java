/*
 * Tests the vehicle registration screen end to end against the fake server. The steps are the
 * province and letter popups, the car model page started for a result, the owner name, the
 * registration date dialog, four photos and the submit. open logs in, waits until the screen's
 * saved details have arrived, then clears the record of started activities, so later checks see
 * only what a test's own taps start. Photo and date steps reuse pickPhoto, pickDate, loaded and
 * PNG from the personal details test. Each test uses its own phone number, so each reads back its
 * own server record.
 */
package com.zalrolin.going.Views.Activity.register;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalrolin.going.R;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.zalrolin.going.Screen.*;
import static com.zalrolin.going.Views.Activity.register.RegisterPersonInfoActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterCarInfoActivityTest {

    @Before
    public void setUp() {
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private RegisterCarInfoActivity open(String phone) {
        loginAs(phone);
        RegisterCarInfoActivity activity = Robolectric.buildActivity(RegisterCarInfoActivity.class).setup().get();
        // loaded checks the screen's driverInfo field, so this waits until the saved details
        // requested at start have come back before a test touches any field.
        waitFor(() -> loaded(activity));
        // Without this, activities the screen started while loading would be the first ones
        // getNextStartedActivityForResult or waitForStart return in a test.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }

    /** Taps an entry of the province or letter list that pops up. */
    static void choose(String entry) {
        // The newest popup of the application must be showing; the province list and then the
        // letter list each appear this way, so choose is called once per list, in that order.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Lets the popup's RecyclerView lay out its rows; before that getChildCount can be zero
        // and every entry would fail.
        idle();
        RecyclerView list = (RecyclerView) popup.getContentView().findViewById(R.id.rv_province);
        // Only rows the RecyclerView has laid out are searched, so an entry scrolled out of view
        // ends in the AssertionError below just like one that is absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(R.id.tv_province_short_name);
            if (entry.contentEquals(t.getText())) {
                t.performClick();
                // Runs pending main-thread work so the choice has reached the screen, or the next
                // popup has opened, before the caller goes on.
                idle();
                return;
            }
        }
        throw new AssertionError(entry + " is not in the list");
    }

    private static void photo(Activity activity, int takeId, int photoId) throws Exception {
        pickPhoto(activity, takeId, false, PNG);
        // The preview is set only after pending work runs, so this waits until the ImageView holds
        // a drawable rather than checking once.
        waitFor(() -> ((ImageView) activity.findViewById(photoId)).getDrawable() != null);
    }

    /** Fills in everything but the plate number: brand, model and colour from the car model page, photos, owner, date. */
    private static void fillAllButThePlate(RegisterCarInfoActivity activity) throws Exception {
        click(activity, R.id.ll_province_name);
        choose("京");
        choose("B");
        click(activity, R.id.ll_car_info);
        // The car info row starts the model page for a result; the request code is checked so the
        // result handed back below arrives under the code the screen sent.
        ShadowActivity.IntentForResult forModel = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0x1234, forModel.requestCode);
        // The model page is built from the very intent the screen sent, filled and saved; its
        // result code and intent are then delivered with receiveResult, as the system would when
        // that page closes.
        CarModelInfoActivity model = Robolectric.buildActivity(CarModelInfoActivity.class, forModel.intent).setup().get();
        type(model, R.id.et_brand, "丰田");
        type(model, R.id.et_model, "卡罗拉");
        type(model, R.id.et_color, "白色");
        click(model, R.id.btn_save);
        shadowOf(activity).receiveResult(forModel.intent, shadowOf(model).getResultCode(), shadowOf(model).getResultIntent());
        type(activity, R.id.et_car_owner_name, "张三");
        // DatePickerDialog months start at 0, so 2016, 2, 8 becomes 2016-03-08, the regtime the
        // submit test expects.
        pickDate(activity, R.id.ll_car_cert_date, 2016, 2, 8);
        photo(activity, R.id.iv_take_car_cert, R.id.iv_car_cert);
        photo(activity, R.id.iv_take_car, R.id.iv_car);
        photo(activity, R.id.iv_take_tci, R.id.iv_tci);
        photo(activity, R.id.iv_take_bi, R.id.iv_bi);
    }

    @Test
    public void submitsTheVehicleAndTheDriverAwaitsTheAudit() throws Exception {
        RegisterCarInfoActivity activity = open("13900000220");
        fillAllButThePlate(activity);
        // The two popup choices are shown as province, a space, then letter.
        assertEquals("京 B", ((TextView) activity.findViewById(R.id.tv_short_province_name)).getText().toString());
        assertEquals("白色-丰田-卡罗拉", ((TextView) activity.findViewById(R.id.tv_car_model)).getText().toString());
        // Typed in lower case: the saved carno is province plus letter plus the upper-cased
        // number, so 京 + B + a1234 gives 京BA1234.
        type(activity, R.id.et_car_number, "a1234");

        click(activity, R.id.btn_commit);
        // The screen finishes only after the submit has gone through, so this wait covers the
        // uploads and the server's answer.
        waitFor(activity::isFinishing);
        assertEquals("auditSta01", server().auditState("13900000220"));
        Map<String, String> saved = server().registration("13900000220");
        assertEquals("京BA1234", saved.get("carno"));
        assertEquals("丰田", saved.get("carvender"));
        assertEquals("卡罗拉", saved.get("fmodel"));
        assertEquals("白色", saved.get("fcolor"));
        assertEquals("张三", saved.get("ownername"));
        assertEquals("2016-03-08", saved.get("regtime"));
        // Photo fields hold the address the fake server gave each upload, under its files/ path.
        assertTrue(saved.get("vciPic").startsWith(server().url() + "files/"));
    }

    @Test
    public void aShortPlateOrAMissingPhotoStopsTheSubmit() {
        RegisterCarInfoActivity activity = open("13900000221");
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_car_model)).getText().toString());   // nothing set yet
        click(activity, R.id.ll_province_name);
        choose("津");
        choose("B");
        // Three characters is too short, and the plate check comes first: the toast is the plate
        // error even though the car model is still empty.
        type(activity, R.id.et_car_number, "123");
        click(activity, R.id.btn_commit);
        assertEquals("车牌格式错误", ShadowToast.getTextOfLatestToast());

        // Five characters passes the local plate check, so the next missing field, the car model,
        // is reported.
        type(activity, R.id.et_car_number, "12345");
        click(activity, R.id.btn_commit);
        assertEquals("请选择车型", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.ll_car_info);
        ShadowActivity.IntentForResult forModel = shadowOf(activity).getNextStartedActivityForResult();
        // The model page is skipped here: the result is delivered directly with brand, model and
        // colour extras, which is enough to get past the model check.
        shadowOf(activity).receiveResult(forModel.intent, Activity.RESULT_OK,
                new Intent().putExtra("brand", "比亚迪").putExtra("model", "秦").putExtra("color", "黑色"));
        type(activity, R.id.et_car_owner_name, "王五");
        pickDate(activity, R.id.ll_car_cert_date, 2018, 5, 1);
        click(activity, R.id.btn_commit);
        // With the text fields and date set, the first missing photo, the vehicle licence, stops
        // the submit, and no carno reaches the server.
        assertEquals("请选择行驶证照片", ShadowToast.getTextOfLatestToast());
        assertFalse(server().registration("13900000221").containsKey("carno"));
    }

    @Test
    public void thePlateTheServerRefusesKeepsTheDriverOnThePage() throws Exception {
        RegisterCarInfoActivity activity = open("13900000222");
        fillAllButThePlate(activity);
        // Seven characters passes the screen's own checks; the refusal toast comes from the
        // server's answer.
        type(activity, R.id.et_car_number, "1234567");
        click(activity, R.id.btn_commit);
        waitFor(() -> "车牌号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // auditSta03, not the auditSta01 a successful submit leaves, so a refused plate does not
        // advance the driver.
        assertEquals("auditSta03", server().auditState("13900000222"));
    }

    @Test
    public void aPhotoTappedBeforeTheSavedDetailsAreInShowsNothing() throws Exception {
        loginAs("13900000225");
        RegisterCarInfoActivity activity;
        server().hold("driverapi/driverInfo/infoPic");      // the server answers once the taps are done
        // release sits in finally so the held answer is always sent, even if building or tapping
        // throws, and the wait below can see it arrive.
        try {
            activity = Robolectric.buildActivity(RegisterCarInfoActivity.class).setup().get();
            // Both photos are tapped while driverInfo is still null; the test passes only if that
            // neither throws nor closes the screen.
            click(activity, R.id.iv_car_cert);
            click(activity, R.id.iv_net_trans_car_cert);
        } finally {
            server().release("driverapi/driverInfo/infoPic");
        }
        waitFor(() -> loaded(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theAgreementOpensInTheWebPage() {
        RegisterCarInfoActivity activity = open("13900000224");
        // The agreement row opens the web page, with its title passed as the TITLE extra.
        click(activity, R.id.ll_law);
        Intent web = waitForStart(activity, WebViewActivity.class);
        assertEquals("平台协议", web.getStringExtra("TITLE"));
    }
}
