// Stand-in for AMap's 3D map internals (com.amap.api.a.lc): the CameraUpdate's factory delegate, a CameraUpdateMessage
// with the paddings (px) that Tools/MapUtils sets on it.
package com.amap.api.a;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class lc extends CameraUpdateMessage {

    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public lc(LatLng target, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        super(target, zoom, bounds, width, height, padding);
    }
}
