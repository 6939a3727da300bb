/*
 * Turns connectivity and Wi-Fi broadcasts, plus a custom start action, into NetState events on the
 * "net_state" EventBus topic. State 0 is Wi-Fi and carries its RSSI, state 1 is mobile data and
 * carries a cellular signal value, and state 2 is no connection and carries signal 0. Wi-Fi
 * readings come from the broadcast or from WifiManager. Mobile readings come from a
 * PhoneStateListener that onReceive starts through listenSignalStrength and stops through
 * stopSignalListening. Bursts of connection broadcasts are thinned through the static
 * lastEventTime and then re-checked 2 seconds later, so the posted state reflects the settled
 * connection.
 */
package com.zalrolin.going.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.CellSignalStrengthLte;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.going.Bean.NetState;
import com.zalrolin.going.Tools.CarrierUtil;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    /**
     * Created once per receiver instance and then reused, so repeated listenSignalStrength calls
     * register the same listener object instead of adding new ones; stopSignalListening can only
     * unregister a listener this instance created.
     */
    private PhoneStateListener phoneStateListener;

    /**
     * Static, so the debounce in onReceive spans every receiver instance; it holds the wall-clock
     * millis of the latest connection-type broadcast and starts at 0, so the first such broadcast
     * always passes.
     */
    private static long lastEventTime=0;

    /**
     * Registers for signal-strength callbacks; each callback that arrives while Wi-Fi is down
     * reduces the reading to one integer and posts it as a state-1 NetState.
     */
    private void listenSignalStrength(final Context context){
        TelephonyManager telephonyManager = (TelephonyManager)
                context.getSystemService(Context.TELEPHONY_SERVICE);
        if (phoneStateListener == null) {
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                    super.onSignalStrengthsChanged(signalStrength);
                    ConnectivityManager connectMgr = (ConnectivityManager) context.
                            getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo wifiNetWorkInfo =
                            connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    // Readings that arrive while Wi-Fi is connected post nothing, so the Wi-Fi
                    // report from onReceive is not overwritten by a cellular value.
                    boolean wifiConnect = wifiNetWorkInfo.isConnected();
                    // 判断wifi再次连接上导致的改变
                    if (!wifiConnect) {
                        // Stays 0 when no branch below assigns it, for example when the carrier
                        // name matches none of the three checks or when the reflective call fails.
                        int intSignalStrength = 0;
                        TelephonyManager mTelephonyManager = (TelephonyManager)
                                context.getSystemService(Context.TELEPHONY_SERVICE);
                        int dataNetWorkType = mTelephonyManager.getNetworkType();

                        if (dataNetWorkType == TelephonyManager.NETWORK_TYPE_LTE) {
                            // From Android 10 the LTE RSRP comes from the CellSignalStrengthLte
                            // entries; with several entries the last one wins, and with none the
                            // value stays 0.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                for (CellSignalStrengthLte lte : signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class)) {
                                    intSignalStrength = lte.getRsrp();
                                }
                            } else {
                                try {
                                    // Below Android 10 the RSRP getter is not in the public SDK,
                                    // so it is reached by reflection; any failure is printed and
                                    // leaves the value at 0.
                                    intSignalStrength = (Integer) SignalStrength.class.getMethod("getLteRsrp").invoke(signalStrength);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // For these 3G types the value depends on the carrier name from
                            // CarrierUtil: one carrier gets a fixed 0, and the other two read the
                            // CDMA and EVDO dBm fields.
                            if (dataNetWorkType == TelephonyManager.NETWORK_TYPE_HSDPA ||
                                    dataNetWorkType == TelephonyManager.NETWORK_TYPE_HSUPA ||
                                    dataNetWorkType == TelephonyManager.NETWORK_TYPE_HSPA ||
                                    dataNetWorkType == TelephonyManager.NETWORK_TYPE_UMTS) {
                                String netWorkCarrier = CarrierUtil.getCarrierName(context);
                                if ("中国移动".equals(netWorkCarrier)) {
                                    intSignalStrength = 0;
                                } else if ("中国联通".equals(netWorkCarrier)) {
                                    intSignalStrength = signalStrength.getCdmaDbm();
                                } else if ("中国电信".equals(netWorkCarrier)) {
                                    intSignalStrength = signalStrength.getEvdoDbm();
                                }
                            } else {
                                // Other types turn the GSM ASU value into dBm as asu*2-113; for
                                // example, ASU 20 gives 40-113 = -73, and ASU 0 gives -113.
                                intSignalStrength = signalStrength.getGsmSignalStrength() * 2 - 113;
                            }
                        }

                        // State 1 marks mobile data; the dBm or RSRP value goes in the wifiSignal
                        // field, the same field that Wi-Fi states use for RSSI.
                        NetState netState = new NetState();
                        netState.setState(1);
                        netState.setWifiSignal(intSignalStrength);
                        EventBus.getInstance().post("net_state", netState);
                    }
                }
            };
        }
        // Registration happens on every call, including when the listener already existed.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * Unregisters by listening again with LISTEN_NONE; does nothing if this instance never created
     * a listener.
     */
    private void stopSignalListening(Context context) {
        if (phoneStateListener != null) {
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Dispatches on the action string; a null action would throw NullPointerException in the
     * String switch.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        switch (intent.getAction()) {
            // The custom action asks for an immediate check: if mobile or Wi-Fi is up, signal
            // listening starts, otherwise a state-2 event is posted and listening stops.
            case "com.zalrolin.going.start_net_listener":
                AppLog.log("NetWorkChangeBroadcastReceiver mobile net listening...");
                ConnectivityManager connectMgr = (ConnectivityManager)
                        context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // mobNetInfo is null-checked because getNetworkInfo can return null for a type the
                // device lacks; wifiNetInfo is used directly.
                if ((mobNetInfo != null && mobNetInfo.isConnected()) || wifiNetInfo.isConnected()) {
                    listenSignalStrength(context);
                } else {
                    EventBus.getInstance().post("net_state", new NetState(2, 0));
                    stopSignalListening(context);
                }
                break;
            // RSSI broadcasts are forwarded at once as state 0 with the new RSSI in dBm, without
            // the debounce or delay used below.
            case WifiManager.RSSI_CHANGED_ACTION:
                NetState netState = new NetState();
                netState.setState(0);
                int newRssi = intent.getExtras().getInt(WifiManager.EXTRA_NEW_RSSI);
                netState.setWifiSignal(newRssi);
                EventBus.getInstance().post("net_state", netState);
                break;
            case WifiManager.NETWORK_STATE_CHANGED_ACTION:
            case WifiManager.WIFI_STATE_CHANGED_ACTION:
            case ConnectivityManager.CONNECTIVITY_ACTION:
            case WifiManager.SUPPLICANT_STATE_CHANGED_ACTION:
                // All four connection actions share one debounce; for example, broadcasts at 1000,
                // 1200 and 1600 ms drop the second (200 ms gap) and pass the third (400 ms gap).
                long currentTime = System.currentTimeMillis();
                long interval = currentTime - lastEventTime;
                // Stored before the check, so the 300 ms window is measured from the latest
                // broadcast, whether or not that broadcast was dropped.
                lastEventTime = currentTime;
                if (interval < 300) {
                    return;
                }
                // The check runs 2000 ms later on the Looper of the calling thread, the main
                // thread when onReceive runs there, and looks the connection state up again
                // instead of trusting the broadcast.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NetState netState = new NetState();
                        ConnectivityManager connectivityManager =
                                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(
                                ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(
                                ConnectivityManager.TYPE_WIFI);
                        // Four cases follow: neither connected posts state 2; Wi-Fi only posts
                        // state 0 with the current RSSI; mobile only starts cellular listening and
                        // posts nothing here; both connected reports Wi-Fi.
                        if ((mobNetInfo == null || !mobNetInfo.isConnected()) && !wifiNetInfo.isConnected()) {
                            netState.setState(2);
                            netState.setWifiSignal(0);
                            EventBus.getInstance().post("net_state", netState);
                            stopSignalListening(context);
                            return;
                        }
                        if ((mobNetInfo == null || !mobNetInfo.isConnected()) && wifiNetInfo.isConnected()) {
                            netState.setState(0);
                            WifiManager wifiManager = (WifiManager) context.
                                    getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            netState.setWifiSignal(wifiInfo.getRssi());
                            EventBus.getInstance().post("net_state", netState);
                            stopSignalListening(context);
                            return;
                        }
                        // Reaching this line means mobNetInfo is non-null and connected, since
                        // both checks above return whenever it is null or down, so this call
                        // cannot throw.
                        if (mobNetInfo.isConnected() && !wifiNetInfo.isConnected()) {
                            listenSignalStrength(context);
                            return;
                        }
                        // When both links are up, Wi-Fi is reported with its RSSI and the cellular
                        // listener is stopped.
                        if (mobNetInfo.isConnected() && wifiNetInfo.isConnected()) {
                            netState.setState(0);
                            WifiManager wifiManager = (WifiManager) context.
                                    getSystemService(Context.WIFI_SERVICE);
                            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                            netState.setWifiSignal(wifiInfo.getRssi());
                            EventBus.getInstance().post("net_state", netState);
                            stopSignalListening(context);
                        }
                    }
                }, 2000);
                break;
        }
    }
}
