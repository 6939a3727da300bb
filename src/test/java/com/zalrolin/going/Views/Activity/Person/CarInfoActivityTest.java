/*
 * Tests the car information screen against driver data written through the app's own registration
 * call. register sends one registration step as key/value pairs and waits for the server to accept
 * it. The first test registers a driver step and a car step and checks each field on the screen,
 * and the second opens the screen for a driver who never registered and expects every field to
 * show the same placeholder.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.widget.TextView;

import com.zalrolin.going.R;
import com.zalrolin.going.api2.DriverRegisterApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class CarInfoActivityTest {

    @Before
    public void setUp() {
        server();
    }

    private static String text(CarInfoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** One registration step sent through the app's own registration call. */
    private static void register(String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        // Arguments are read in pairs as key then value, so an odd count would fail with an index
        // error on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The one-element array lets the lambda store the reply code; -1 means no reply yet, and 1
        // is the success code checked below.
        int[] code = {-1};
        new DriverRegisterApi().submitDriverRegister(params).subscribe(msg -> code[0] = msg.getMsg().getCode());
        waitFor(() -> code[0] != -1);
        assertEquals(1, code[0]);
    }

    @Test
    public void showsTheRegisteredDriverAndCar() {
        loginAs("13900000620");
        // commitStatus "0" sends the driver and licence fields, and commitStatus "1" below sends
        // the car fields; the screen then shows both sets together.
        register("commitStatus", "0", "driname", "王五", "cardno", "11010119900101123X", "firstIssueDate", "2012-05-01");
        register("commitStatus", "1", "carno", "京B12345", "fmodel", "大众 帕萨特", "ownername", "王五",
                "regtime", "2015-03-01");

        CarInfoActivity a = Robolectric.buildActivity(CarInfoActivity.class).setup().get();
        waitFor(() -> !text(a, R.id.tv_car_number).isEmpty());
        assertEquals("车辆信息", text(a, R.id.tv_title));
        assertEquals("11010119900101123X", text(a, R.id.tv_id));
        assertEquals("2012-05-01", text(a, R.id.tv_drive_licence_date));
        assertEquals("京B12345", text(a, R.id.tv_car_number));
        assertEquals("大众 帕萨特", text(a, R.id.tv_car_model));
        assertEquals("王五", text(a, R.id.tv_owner));
    }

    @Test
    public void whatWasNeverRegisteredShowsAsNone() {
        loginAs("13900000621");
        CarInfoActivity a = Robolectric.buildActivity(CarInfoActivity.class).setup().get();
        // Waiting for a non-empty car number also covers the case with no data, since the
        // placeholder fills that field once loading ends.
        waitFor(() -> !text(a, R.id.tv_car_number).isEmpty());
        for (int id : new int[]{R.id.tv_id, R.id.tv_drive_licence_date, R.id.tv_car_number, R.id.tv_car_model,
                R.id.tv_car_licence_date, R.id.tv_owner}) {
            assertEquals("无", text(a, id));
        }
        assertFalse(a.isFinishing());
    }
}
