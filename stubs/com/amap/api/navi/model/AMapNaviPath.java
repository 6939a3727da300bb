// Stand-in for AMap's navigation SDK (com.amap.api.navi.model): the route AMapNavi planned: its ends, length (m),
// time (s) and bounds.
package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLngBounds;

public class AMapNaviPath {

    private final NaviLatLng startPoint;
    private final NaviLatLng endPoint;
    private final int allLength;
    private final int allTime;
    private final LatLngBounds bounds;

    public AMapNaviPath(NaviLatLng startPoint, NaviLatLng endPoint, int allLength, int allTime, LatLngBounds bounds) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.allLength = allLength;
        this.allTime = allTime;
        this.bounds = bounds;
    }

    public LatLngBounds getBoundsForPath() {
        return bounds;
    }

    public int getAllTime() {
        return allTime;
    }
}
