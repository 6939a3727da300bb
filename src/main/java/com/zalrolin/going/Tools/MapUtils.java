/*
 * Helpers for AMap maps and locations: they convert dp to pixels, force padding into a
 * CameraUpdate through its delegate and reflection, and copy an AMapLocation into a
 * DriverLocation.
 */
package com.zalrolin.going.Tools;

import android.content.Context;
import android.util.TypedValue;

import com.amap.api.a.lc;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.CameraUpdate;
import com.zalrolin.going.Bean.Response.DriverLocation;

import java.lang.reflect.Field;

public class MapUtils {

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 px, which rounds to 28.
     */
    public static int dpToPx(Context context, float dp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return Math.round(px);
    }

    /**
     * 通过反射为CameraUpdate设置内边距（单位dp）
     */
    public static void setCameraPadding(Context context, CameraUpdate cameraUpdate, int paddingLeft
            , int paddingTop, int paddingRight, int paddingBottom) {
        // The padding arguments are in dp and are converted before they are written to the
        // delegate.
        lc mapCameraDelegate = (lc) cameraUpdate.getCameraUpdateFactoryDelegate();

        //设置paddings
        mapCameraDelegate.paddingLeft = dpToPx(context, paddingLeft);
        mapCameraDelegate.paddingTop = dpToPx(context, paddingTop);
        mapCameraDelegate.paddingRight = dpToPx(context, paddingRight);
        mapCameraDelegate.paddingBottom = dpToPx(context, paddingBottom);

        //重新设置CameraUpdateMessage
        Field[] mapCameraUpdateFields = cameraUpdate.getClass().getDeclaredFields();
        for (Field field : mapCameraUpdateFields) {
            if ("CameraUpdateMessage".equals(field.getType().getSimpleName())) {
                field.setAccessible(true);
                try {
                    field.set(cameraUpdate, mapCameraDelegate);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static DriverLocation toDriverLocation(AMapLocation location){
        DriverLocation driverLocation = new DriverLocation();
        // A null location yields a DriverLocation holding only its default field values.
        if(location != null) {
            driverLocation.setLatitude(location.getLatitude());
            driverLocation.setLongitude(location.getLongitude());
            driverLocation.setAngle(location.getBearing());
            driverLocation.setAccuracy(location.getAccuracy());
            driverLocation.setSpeed(location.getSpeed());
            driverLocation.setType(location.getLocationType());
            driverLocation.setTime(location.getTime());
        }
        return driverLocation;
    }

}
