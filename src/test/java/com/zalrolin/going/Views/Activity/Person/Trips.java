package com.zalrolin.going.Views.Activity.Person;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;

import static com.zalrolin.going.Screen.loginAs;
import static com.zalrolin.going.Screen.server;
import static org.junit.Assert.assertEquals;

/**
 * Trips for the trip and wallet tests, driven through the app's own API (blocking: the api2 classes deliver on the
 * main thread).
 */
final class Trips {

    private Trips() {
    }

    static DriverApi api() {
        return RetrofitManager.getInstance().getService(DriverApi.class);
    }

    static HashMap<String, String> order(String orderId) {
        HashMap<String, String> m = new HashMap<>();
        m.put("orderid", orderId);
        return m;
    }

    /** Logs in and goes online through the app's own API, as the home screen does. */
    static void onlineAs(String phone) {
        loginAs(phone);
        HashMap<String, String> state = new HashMap<>();
        state.put("state", "a0");
        api().updateCurrentState(SessionManager.getToken(), state).toBlocking().first();
    }

    /** A passenger books a ride to {@code to} and the driver takes it as far as the given state (os02..os06). */
    static String ride(String phone, String to, String state) {
        return drive(server().bookRide(phone, "张三", "13911112222", "天安门", 39.9087, 116.3975, to, 39.9066, 116.3740), state);
    }

    /** The driver takes a booked ride as far as the given state (os02..os06). */
    static String drive(String id, String state) {
        String token = SessionManager.getToken();
        // The states compare as strings, which holds while they keep the form os0N. os05 runs
        // take, reach source and get on, and os02 runs none, so the ride stays as booked. The
        // calls must stay in this order because each moves the ride one state on.
        if (state.compareTo("os03") >= 0) {
            api().takeOrder(token, order(id)).toBlocking().first();
        }
        if (state.compareTo("os04") >= 0) {
            api().reachSource(token, order(id)).toBlocking().first();
        }
        if (state.compareTo("os05") >= 0) {
            api().getOnTransport(token, order(id)).toBlocking().first();
        }
        if (state.compareTo("os06") >= 0) {
            api().reachDestination(token, order(id)).toBlocking().first();
        }
        // The server must agree on the state, so a refused step fails here rather than later in
        // the test that uses the ride.
        assertEquals(state, server().orderState(id));
        return id;
    }
}
