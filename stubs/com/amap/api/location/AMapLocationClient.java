// Stand-in for AMap's location SDK (com.amap.api.location): hands on to android.location.LocationManager
// (GPS and network providers, updates on the main looper) and turns each fix into an AMapLocation,
// with its province/city/district from android.location.Geocoder when one is present.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {

    private static final long INTERVAL = 2000;              // 定位间隔(毫秒)
    private static final int TYPE_GPS = 1;                  // 卫星定位
    private static final int TYPE_NETWORK = 2;              // 网络定位
    private static final int ERROR_NO_PROVIDER = 1;         // 没有可用的定位来源
    private static final int ERROR_NO_PERMISSION = 2;       // 没有定位权限

    private final Context context;
    private final LocationManager locationManager;
    private final List<AMapLocationListener> listeners = new ArrayList<>();
    private boolean started;

    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            dispatch(toAMapLocation(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        int errorCode = ERROR_NO_PROVIDER;
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            if (locationManager == null || !locationManager.getAllProviders().contains(provider)) {
                continue;
            }
            try {
                locationManager.requestLocationUpdates(provider, INTERVAL, 0, providerListener, Looper.getMainLooper());
                started = true;
            } catch (SecurityException e) {
                errorCode = ERROR_NO_PERMISSION;
            }
        }
        if (!started) {
            final AMapLocation failure = new AMapLocation("");
            failure.setErrorCode(errorCode);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dispatch(failure);
                }
            });
        }
    }

    private AMapLocation toAMapLocation(Location location) {
        AMapLocation aMapLocation = new AMapLocation(location);
        aMapLocation.setErrorCode(0);
        // Every non-GPS fix is given type 2 here, while the real SDK reports Wi-Fi, cell and
        // cached fixes with their own type codes.
        aMapLocation.setLocationType(LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TYPE_GPS : TYPE_NETWORK);
        // Place names come from Android's Geocoder and stay empty when there is none or it throws;
        // the real SDK does its own reverse geocoding.
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    aMapLocation.setProvince(orEmpty(address.getAdminArea()));
                    aMapLocation.setCity(orEmpty(address.getLocality()));
                    aMapLocation.setDistrict(orEmpty(address.getSubLocality()));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return aMapLocation;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private void dispatch(AMapLocation aMapLocation) {
        for (AMapLocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(aMapLocation);
        }
    }
}
