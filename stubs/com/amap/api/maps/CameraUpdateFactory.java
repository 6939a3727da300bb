// Stand-in for AMap's 3D map (com.amap.api.maps): makes CameraUpdates that carry the target, zoom or bounds given.
package com.amap.api.maps;

import com.amap.api.a.lc;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new lc(latLng, zoom, null, 0, 0, 0));
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(new lc(latLng, Float.NaN, null, 0, 0, 0));
    }

    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(new lc(latLng, Float.NaN, null, 0, 0, 0));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(new lc(null, Float.NaN, bounds, width, height, padding));
    }
}
