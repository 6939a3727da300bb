/*
 * Tests the SMS invite screen. With a contacts provider registered and permission granted, it
 * lists the contacts that have a phone number. Tapping one starts an SMSTO intent that carries a
 * share message. Without the permission, or without a provider, the screen says why the list is
 * missing. Contacts serves fixed rows. open builds the screen and waits until it is ready. find
 * and tapPerson locate a contact's row by its visible name.
 */
package com.zalrolin.going.Views.Activity.act;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrolin.going.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmsActivityTest {

    /** The device's address book: 张三 has one number, 李四 two and an e-mail, 王五 only an e-mail. */
    public static class Contacts extends ContentProvider {
        private static final String[][] PEOPLE = {{"1", "张三"}, {"2", "李四"}, {"3", "王五"}};
        /**
         * Each data row holds a contact id, a mimetype suffix and a value. The id ties the row to
         * an entry in PEOPLE.
         */
        private static final String[][] DATA = {{"1", "phone_v2", "13700000031"}, {"2", "phone_v2", "13700000032"},
                {"2", "email_v2", "lisi@example.com"}, {"2", "phone_v2", "010-66668888"}, {"3", "email_v2", "wangwu@example.com"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A URI with one path segment returns the contact list. Any longer URI is read as a
            // data query for the contact whose id is its second segment. For example, a second
            // segment of "2" yields the three rows of 李四, each with a mimetype in full form such
            // as vnd.android.cursor.item/phone_v2. Projection, selection and sort order are
            // ignored, so rows come back in array order.
            if (uri.getPathSegments().size() == 1) {
                MatrixCursor people = new MatrixCursor(new String[]{"_id", "display_name"});
                for (String[] p : PEOPLE) {
                    people.addRow(p);
                }
                return people;
            }
            MatrixCursor data = new MatrixCursor(new String[]{"data1", "mimetype"});
            for (String[] d : DATA) {
                if (d[0].equals(uri.getPathSegments().get(1))) {
                    data.addRow(new String[]{d[2], "vnd.android.cursor.item/" + d[1]});
                }
            }
            return data;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes change nothing: insert gives back no URI, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        server();
    }

    private SmsActivity open() throws Exception {
        SmsActivity activity = Robolectric.buildActivity(SmsActivity.class).setup().get();
        // message is a private field of SmsActivity, read through reflection. The screen counts as
        // ready once the field is non-null.
        Field message = SmsActivity.class.getDeclaredField("message");
        message.setAccessible(true);
        waitFor(() -> message.get(activity) != null);
        // Each call removes one started intent, so the loop empties the queue. Later waitForStart
        // calls then see only what the test itself causes.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop what the login started
        }
        return activity;
    }

    /** The shown TextView with this text, anywhere on the screen (dialogs included). */
    private TextView find(View view, String text) {
        // Searches depth-first, checking the view itself before its children. Returns the first
        // view whose whole text matches exactly, or null if none does.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Treats the name's parent as the contact's row and clicks its send area, then runs pending
     * work. The name must be on screen, or this throws.
     */
    private void tapPerson(SmsActivity activity, String name) {
        ((View) find(activity.getWindow().getDecorView(), name).getParent()).findViewById(R.id.rlSend).performClick();
        idle();
    }

    @Test
    public void theShareMessageGoesByIntentToTheChosenContact() throws Exception {
        loginAs("13900000551");
        // Registered under the contacts authority before the screen opens, so the screen's queries
        // reach Contacts.
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        SmsActivity activity = open();
        idle();
        // 王五 has only an e-mail and is left out of the list.
        assertTrue(text(activity).contains("张三\n李四\n"));
        assertFalse(text(activity).contains("王五"));

        tapPerson(activity, "张三");
        Intent sms = waitForStart(activity, Intent.ACTION_SENDTO);
        // 张三 has one number, so tapping sends straight to it. The body starts with the invite text
        // and contains the server's share link.
        assertEquals("smsto:13700000031", sms.getDataString());
        String body = sms.getStringExtra("sms_body");
        assertTrue(body, body.startsWith("司机0551邀请您一起出行，注册时填写推荐码 "));
        assertTrue(body, body.contains(server().url() + "share/"));

        tapPerson(activity, "李四");
        // 李四 has two numbers, so no intent starts at once. One of the numbers shown is then
        // tapped, and the SMS goes to it with the same body.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((View) find(activity.getWindow().getDecorView(), "010-66668888").getParent()).performClick();
        Intent second = waitForStart(activity, Intent.ACTION_SENDTO);
        assertEquals("smsto:010-66668888", second.getDataString());
        assertEquals(body, second.getStringExtra("sms_body"));
    }

    @Test
    public void withoutContactsOrPermissionItSaysWhy() throws Exception {
        loginAs("13900000552");
        SmsActivity denied = open();
        // The first screen has no permission and asks for READ_CONTACTS. The denial is handed
        // directly to onRequestPermissionsResult, and the screen then shows the prompt to grant
        // access.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        denied.onRequestPermissionsResult(9000, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(text(denied).contains("无法获取联系人信息，点击获取权限"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // This time the permission is granted but no provider is registered, so loading fails and
        // the screen lists possible causes.
        SmsActivity empty = open();
        assertTrue(text(empty).contains("获取通讯录失败，原因可能为："));
    }
}
