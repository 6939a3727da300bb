/*
 * Drives the network-change receiver through Robolectric's shadow connectivity, Wi-Fi and
 * telephony services, and reads the NetState it posts under the net_state tag. Each test fakes the
 * network, sends the connectivity broadcast, runs the main looper through the receiver's delay and
 * then checks what was posted. Posted states read 0 on Wi-Fi, 1 on mobile data and 2 with no
 * network. getWifiSignal carries the cellular signal as well as the Wi-Fi one.
 */
package com.zalrolin.going.Receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;

import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.going.Bean.NetState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetWorkChangeBroadcastReceiverTest {

    private Application app;
    private Observable<NetState> bus;
    /**
     * Filled on the main looper by the bus subscription. Each test starts with an empty list
     * because JUnit makes a new instance per test.
     */
    private final List<NetState> posted = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        bus = EventBus.getInstance().subscribe("net_state", NetState.class);
        bus.subscribe(new Action1<NetState>() {
            @Override
            public void call(NetState netState) {
                posted.add(netState);
            }
        });
    }

    @After
    public void tearDown() {
        // The bus is a process-wide singleton, so without this every earlier test's subscription
        // would stay registered and keep getting later posts.
        EventBus.getInstance().unsubscribe("net_state", bus);
    }

    /**
     * Sets both the mobile and the Wi-Fi entry the receiver reads, each connected or disconnected.
     */
    private void network(boolean mobile, boolean wifi) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, info(ConnectivityManager.TYPE_MOBILE, mobile));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, wifi));
    }

    private static NetworkInfo info(int type, boolean connected) {
        // The arguments are detailed state, type, subtype 0, available and state; the detailed
        // state and the state always agree.
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /** The system's connectivity broadcast; the receiver looks at the network 2 s later. */
    private void connectivityChanged() throws InterruptedException {
        Thread.sleep(300);   // the receiver drops an event closer than 300 ms (wall clock) to the one before
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Advances the paused main looper by those 2 s so the delayed check and its post happen
        // inside this call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void losingTheNetworkPostsStateNone() throws Exception {
        network(false, false);
        connectivityChanged();
        assertEquals(1, posted.size());
        // State 2 is what the receiver posts when neither network is connected.
        assertEquals(2, posted.get(0).getState());
    }

    @Test
    public void onWifiPostsItsSignal() throws Exception {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        // This RSSI of -55 is expected back unchanged as the posted signal.
        shadowOf(wifiInfo).setRssi(-55);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        network(false, true);
        connectivityChanged();
        assertEquals(1, posted.size());
        assertEquals(0, posted.get(0).getState());
        assertEquals(-55, posted.get(0).getWifiSignal());
    }

    @Test
    public void onMobileDataPostsTheSignalTheTelephonyReports() throws Exception {
        network(true, false);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        connectivityChanged();
        // On EDGE the check posts nothing yet, because the post waits for a signal-strength report
        // from telephony.
        assertTrue(posted.isEmpty());

        shadowOf(tm).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                Collections.<CellSignalStrength>singletonList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-85).build())).build());
        // Delivering the GSM reading triggers the post, and its RSSI of -85 is what appears.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, posted.size());
        assertEquals(1, posted.get(0).getState());
        assertEquals(-85, posted.get(0).getWifiSignal());
    }

    @Test
    public void onLteItPostsTheSignalThePlatformReports() throws Exception {
        network(true, false);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        connectivityChanged();

        shadowOf(tm).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                Collections.<CellSignalStrength>singletonList(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-100).build())).build());
        // On LTE the posted value is the RSRP, -100 here, rather than an RSSI.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, posted.size());
        assertEquals(1, posted.get(0).getState());
        assertEquals(-100, posted.get(0).getWifiSignal());
    }

    @Test
    public void aWifiOnlyDeviceWithoutAMobileRadioPostsItsWifiSignal() throws Exception {
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setRssi(-60);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifiInfo);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null mobile entry is how a device with no mobile radio is faked; its Wi-Fi reading
        // must still be posted.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info(ConnectivityManager.TYPE_WIFI, true));
        // The app's own start_net_listener broadcast goes out before the connectivity change, and
        // only one post results.
        app.sendBroadcast(new Intent("com.zalrolin.going.start_net_listener"));
        connectivityChanged();
        assertEquals(1, posted.size());
        assertEquals(0, posted.get(0).getState());
        assertEquals(-60, posted.get(0).getWifiSignal());
    }
}
