/*
 * Tests the personal details step of registration against the fake server and supplies the helpers
 * that the vehicle and start-register tests import. Those helpers are PNG, loaded, pickPhoto and
 * pickDate. Each test logs in, opens the screen with a city code and name as extras, and waits for
 * the saved details. It then fills fields, picks photos through the gallery or the camera, and
 * taps next. The checks read back what the server stored and the toast shown on refused input. One
 * check builds a second screen from the same intent, which must show the saved values again.
 */
package com.zalrolin.going.Views.Activity.register;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrolin.going.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.Map;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterPersonInfoActivityTest {

    /**
     * The bytes written as the picked file by pickPhoto in every photo step;
     * anEmptyPictureIsRefusedByTheServerAndNotShown passes an empty array instead to reach the
     * refusal.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Before
    public void setUp() {
        server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private RegisterPersonInfoActivity open(String phone) {
        loginAs(phone);
        // The city arrives as extras, as the city selection test shows the home passing them; the
        // name is later saved as regcityname.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterPersonInfoActivity.class)
                .putExtra("regcitycode", "510100").putExtra("regcityname", "成都");
        RegisterPersonInfoActivity activity = Robolectric.buildActivity(RegisterPersonInfoActivity.class, intent).setup().get();
        waitFor(() -> loaded(activity));
        // Clears what the screen started while loading, so a test's own checks see only what its
        // taps start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return activity;
    }

    /** The saved details came back from the server (the screen keeps them as its driverInfo). */
    static boolean loaded(Activity activity) throws Exception {
        // getDeclaredField looks only at fields the runtime class itself declares and throws
        // NoSuchFieldException otherwise, which is why loaded declares throws Exception;
        // setAccessible lets the private field be read.
        java.lang.reflect.Field f = activity.getClass().getDeclaredField("driverInfo");
        f.setAccessible(true);
        return f.get(activity) != null;
    }

    /** Taps the camera icon, chooses the gallery or the camera in the dialog and answers the system's intent. */
    static void pickPhoto(Activity activity, int takeId, boolean camera, byte[] bytes) throws IOException {
        click(activity, takeId);
        // The tap opens a dialog with gallery and camera rows; the row clicked decides which
        // intent the screen starts for a result.
        ShadowDialog.getLatestDialog().findViewById(camera ? R.id.ll_camera : R.id.ll_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Intent answer = new Intent();
        File file;
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, pick.intent.getAction());
            // For the camera the screen names the output file in EXTRA_OUTPUT, so the bytes go to
            // that path and the answer intent stays empty.
            file = new File(((Uri) pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        } else {
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // For the gallery the test makes its own cache file, named by the button id so each
            // photo has its own file, and returns its Uri as the answer's data.
            file = new File(activity.getCacheDir(), "picked" + takeId + ".png");
            answer.setData(Uri.fromFile(file));
        }
        // The file is complete before the result is delivered, so the screen finds the bytes when
        // it reads it; an empty array leaves a zero-length file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        // receiveResult delivers RESULT_OK and the answer to the screen's result handling, as the
        // system would after the picker or camera returns.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, answer);
    }

    static void pickDate(Activity activity, int rowId, int year, int month, int day) {
        click(activity, rowId);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 2010, 4, 20 shows as 2010-05-20; the positive
        // button hands the date to the screen and idle runs what follows.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void picked(Activity activity, int photoId) {
        // The preview is set only after the pick's follow-up work runs, so this waits for the
        // drawable rather than checking once.
        waitFor(() -> ((ImageView) activity.findViewById(photoId)).getDrawable() != null);
    }

    @Test
    public void submitsPersonalDetailsWithPhotosAndGoesOnToTheVehicle() throws Exception {
        RegisterPersonInfoActivity activity = open("13900000210");
        type(activity, R.id.et_name, "张三");
        // The trailing lower-case x comes back upper-cased in cardno, as 51010719850615123X.
        type(activity, R.id.et_id_number, "51010719850615123x");
        pickDate(activity, R.id.ll_driving_cert_date, 2010, 4, 20);
        assertEquals("2010-05-20", ((TextView) activity.findViewById(R.id.tv_driving_cert_date)).getText().toString());
        pickPhoto(activity, R.id.iv_take_id_pos, false, PNG);
        picked(activity, R.id.iv_id_pos);
        // The back of the ID card goes through the camera branch, so both branches of pickPhoto
        // are exercised.
        pickPhoto(activity, R.id.iv_take_id_neg, true, PNG);
        picked(activity, R.id.iv_id_neg);
        pickPhoto(activity, R.id.iv_take_driving_cert, false, PNG);
        picked(activity, R.id.iv_driving_cert);

        click(activity, R.id.btn_next);
        // The record is read only after the vehicle screen has started, by which point every field
        // of this step is expected on the server.
        waitForStart(activity, RegisterCarInfoActivity.class);

        Map<String, String> saved = server().registration("13900000210");
        assertEquals("张三", saved.get("driname"));
        assertEquals("51010719850615123X", saved.get("cardno"));
        assertEquals("2010-05-20", saved.get("firstIssueDate"));
        assertEquals("成都", saved.get("regcityname"));
        assertTrue(saved.get("idCardFrontPic").startsWith(server().url() + "files/"));
        assertTrue(saved.get("idCardBackPic").startsWith(server().url() + "files/"));
        assertTrue(saved.get("drivingCertPic").startsWith(server().url() + "files/"));

        // A fresh screen built from the same intent loads the saved details; waiting on the name
        // first makes sure the load is done before the other fields are compared.
        RegisterPersonInfoActivity again = Robolectric.buildActivity(RegisterPersonInfoActivity.class, activity.getIntent()).setup().get();
        waitFor(() -> "张三".equals(((TextView) again.findViewById(R.id.et_name)).getText().toString()));
        assertEquals("51010719850615123X", ((TextView) again.findViewById(R.id.et_id_number)).getText().toString());
        assertEquals("2010-05-20", ((TextView) again.findViewById(R.id.tv_driving_cert_date)).getText().toString());
    }

    @Test
    public void aWrongIdNumberOrAMissingPhotoStopsTheSubmit() {
        RegisterPersonInfoActivity activity = open("13900000211");
        type(activity, R.id.et_name, "李四");
        // Sixteen digits starting with 0 fails the screen's ID check before anything else is
        // looked at.
        type(activity, R.id.et_id_number, "0101071985061512");
        click(activity, R.id.btn_next);
        assertEquals("身份证号码格式错误", ShadowToast.getTextOfLatestToast());

        // An 18-digit number and a date get past the text checks, so the first missing photo, the
        // front of the ID card, is reported, and nothing is started or saved.
        type(activity, R.id.et_id_number, "510107198506151234");
        pickDate(activity, R.id.ll_driving_cert_date, 2012, 0, 1);
        click(activity, R.id.btn_next);
        assertEquals("请选择身份证人像面", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(server().registration("13900000211").containsKey("driname"));
    }

    @Test
    public void aPhotoTappedBeforeTheSavedDetailsAreInShowsNothing() throws Exception {
        loginAs("13900000213");
        RegisterPersonInfoActivity activity;
        server().hold("driverapi/driverInfo/infoPic");      // the server answers once the tap is done
        try {
            activity = Robolectric.buildActivity(RegisterPersonInfoActivity.class).setup().get();
            click(activity, R.id.iv_id_pos);
        } finally {
            server().release("driverapi/driverInfo/infoPic");
        }
        waitFor(() -> loaded(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyPictureIsRefusedByTheServerAndNotShown() throws Exception {
        RegisterPersonInfoActivity activity = open("13900000212");
        // A zero-length file is picked; the fake server refuses it, so the failure toast appears
        // and both the preview and idCardFrontPic stay empty.
        pickPhoto(activity, R.id.iv_take_id_pos, false, new byte[0]);
        waitFor(() -> "上传失败,请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ImageView) activity.findViewById(R.id.iv_id_pos)).getDrawable());
        assertFalse(server().registration("13900000212").containsKey("idCardFrontPic"));
    }
}
