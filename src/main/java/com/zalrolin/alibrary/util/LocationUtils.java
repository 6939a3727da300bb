/*
 * Checks location settings through LocationManager; a missing manager counts as disabled.
 */
package com.zalrolin.alibrary.util;

import android.content.Context;
import android.location.LocationManager;

public final class LocationUtils {

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // True when either the network or the GPS provider is on, whereas isGpsEnabled requires
        // GPS itself.
        return manager != null && (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || manager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }
}
