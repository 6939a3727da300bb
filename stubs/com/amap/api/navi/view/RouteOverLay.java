// Stand-in for AMap's navigation SDK (com.amap.api.navi.view): a planned route drawn on an AMap; keeps what it is told
// and moves the map's camera onto the route's bounds on zoomToSpan. Draws nothing.
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.RouteOverlayOptions;

public class RouteOverLay {

    private final AMap map;
    private final AMapNaviPath path;
    private final Context context;
    private Bitmap startPointBitmap;
    private Bitmap endPointBitmap;
    private RouteOverlayOptions options;
    private boolean added;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
        this.context = context;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        this.startPointBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        this.endPointBitmap = bitmap;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        this.options = options;
    }

    /**
     * Only marks the overlay as added; AMap's RouteOverLay draws the route on the map here.
     */
    public void addToMap() {
        added = true;
    }

    public void zoomToSpan() {
        if (path.getBoundsForPath() != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(path.getBoundsForPath(), 0, 0, 0));
        }
    }
}
