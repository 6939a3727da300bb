/*
 * Reports whether an active network exists that is connected or still connecting; a missing
 * ConnectivityManager or any exception gives false.
 */
package com.zalrolin.alibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                // A network that is only connecting already counts as connected here, so a request
                // may still fail right after true.
                if (info != null && info.isConnectedOrConnecting()) {
                    result = true;
                } else {
                    result = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
