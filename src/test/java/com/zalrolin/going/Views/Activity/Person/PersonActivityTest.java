package com.zalrolin.going.Views.Activity.Person;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonActivityTest {

    /**
     * Kept so a test can check the home's drawer after the profile changes.
     */
    private MainActivity_new home;

    @Before
    public void setUp() {
        server();
    }

    /** Logs in, opens the home and goes to the person centre through its drawer, as a driver does. */
    private PersonActivity person(String phone, String... permissions) {
        loginAs(phone);
        // Location is always granted for the home, and each test adds any further permissions.
        // Without storage, choosing a picture asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        home = Robolectric.buildActivity(MainActivity_new.class).setup().get();
        click(home, R.id.ll_user_info);
        return Robolectric.buildActivity(PersonActivity.class, waitForStart(home, PersonActivity.class)).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The picture Glide put in the view (after its cross-fade), or null while it is loading. */
    private static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        if (d instanceof TransitionDrawable) {
            d = ((TransitionDrawable) d).getDrawable(1).getCurrent();
        }
        return d instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) d).getBitmap() : null;
    }

    /**
     * Reads the whole response into memory, copying 8 KB at a time.
     */
    private static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void showsTheProfileAndThePassengerCount() {
        PersonActivity a = person("13900000610");
        waitFor(() -> !text(a, R.id.tv_tel).isEmpty() && !text(a, R.id.tv_collection_passenger_num).isEmpty());
        assertEquals("个人中心", text(a, R.id.tv_title));
        assertEquals("13900000610", text(a, R.id.tv_tel));
        assertEquals("司机0610", text(a, R.id.tv_name));
        assertEquals("0 人", text(a, R.id.tv_collection_passenger_num));

        click(a, R.id.rl_car_info);
        waitForStart(a, CarInfoActivity.class);
    }

    @Test
    public void anAvatarFromTheGalleryIsUploadedShownRoundAndRefreshesTheDrawer() throws Exception {
        PersonActivity a = person("13900000611", Manifest.permission.READ_EXTERNAL_STORAGE);
        click(a, R.id.rl_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_gallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A 60×40 solid red PNG in the cache stands for the gallery's chosen picture.
        File photo = new File(a.getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the picture back as the gallery's result for the pick request.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ImageView header = (ImageView) a.findViewById(R.id.iv_header);
        waitFor(() -> shown(header) != null);
        String avatar = SessionManager.getUser().getAccount().getAvatarPic();
        assertTrue(avatar, avatar.startsWith(server().url() + "files/"));
        // The server holds the exact bytes of the chosen file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), download(avatar));
        Bitmap round = shown(header);                  // CircleCrop: the 60×40 picture cut to a 40×40 circle
        assertEquals(40, round.getWidth());
        assertEquals(40, round.getHeight());

        // "change_user_info": the home's drawer shows the new avatar too
        waitFor(() -> shown((ImageView) home.findViewById(R.id.iv_avatar)) != null);
    }

    @Test
    public void refusingTheStoragePermissionSaysThePictureCouldNotBeChosen() {
        // Storage is not granted here, so choosing from the gallery must ask for it.
        PersonActivity a = person("13900000612");
        click(a, R.id.rl_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_gallery).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);

        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("選取圖片失敗", ShadowToast.getTextOfLatestToast());
        // The denial uploads nothing, and the account's avatar stays as it was.
        assertEquals("", SessionManager.getUser().getAccount().getAvatarPic());
    }
}
