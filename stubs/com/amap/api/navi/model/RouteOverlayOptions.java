// Stand-in for AMap's navigation SDK (com.amap.api.navi.model): how a RouteOverLay draws its line; keeps what it is told.
package com.amap.api.navi.model;

public class RouteOverlayOptions {

    private float lineWidth;

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }
}
