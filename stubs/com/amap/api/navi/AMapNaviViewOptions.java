// Stand-in for AMap's navigation SDK (com.amap.api.navi): the navigation view's options; keeps what it is told.
package com.amap.api.navi;

import android.graphics.Bitmap;

/**
 * Each setter only stores its value, and nothing here reads the values back. In the AMap SDK these
 * options change how the navigation view draws and behaves once they are passed to setViewOptions.
 */
public class AMapNaviViewOptions {

    private boolean settingMenuEnabled;
    private boolean trafficLayerEnabled;
    private boolean reCalculateRouteForTrafficJam;
    private boolean reCalculateRouteForYaw;
    private boolean screenAlwaysBright;
    private boolean realCrossDisplayShow;
    private boolean crossDisplayShow;
    private boolean compassEnabled;
    private boolean trafficBarEnabled;
    private boolean trafficLine;
    private boolean routeListButtonShow;
    private boolean autoChangeZoom;
    private boolean naviNight;
    private boolean trafficInfoUpdateEnabled;
    private boolean cameraInfoUpdateEnabled;
    private int tilt;
    private Bitmap startPointBitmap;
    private Bitmap endPointBitmap;
    private double pointToCenterX;
    private double pointToCenterY;
    private int leaderLineColor;

    public void setSettingMenuEnabled(boolean settingMenuEnabled) {
        this.settingMenuEnabled = settingMenuEnabled;
    }

    public void setTrafficLayerEnabled(boolean trafficLayerEnabled) {
        this.trafficLayerEnabled = trafficLayerEnabled;
    }

    public void setReCalculateRouteForTrafficJam(boolean reCalculateRouteForTrafficJam) {
        this.reCalculateRouteForTrafficJam = reCalculateRouteForTrafficJam;
    }

    public void setReCalculateRouteForYaw(boolean reCalculateRouteForYaw) {
        this.reCalculateRouteForYaw = reCalculateRouteForYaw;
    }

    public void setScreenAlwaysBright(boolean screenAlwaysBright) {
        this.screenAlwaysBright = screenAlwaysBright;
    }

    public void setRealCrossDisplayShow(boolean realCrossDisplayShow) {
        this.realCrossDisplayShow = realCrossDisplayShow;
    }

    public void setCrossDisplayShow(boolean crossDisplayShow) {
        this.crossDisplayShow = crossDisplayShow;
    }

    public void setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
    }

    public void setTrafficBarEnabled(boolean trafficBarEnabled) {
        this.trafficBarEnabled = trafficBarEnabled;
    }

    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    public void setRouteListButtonShow(boolean routeListButtonShow) {
        this.routeListButtonShow = routeListButtonShow;
    }

    public void setAutoChangeZoom(boolean autoChangeZoom) {
        this.autoChangeZoom = autoChangeZoom;
    }

    public void setNaviNight(boolean naviNight) {
        this.naviNight = naviNight;
    }

    public void setTrafficInfoUpdateEnabled(boolean trafficInfoUpdateEnabled) {
        this.trafficInfoUpdateEnabled = trafficInfoUpdateEnabled;
    }

    public void setCameraInfoUpdateEnabled(boolean cameraInfoUpdateEnabled) {
        this.cameraInfoUpdateEnabled = cameraInfoUpdateEnabled;
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        this.startPointBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        this.endPointBitmap = bitmap;
    }

    public void setPointToCenter(double x, double y) {
        this.pointToCenterX = x;
        this.pointToCenterY = y;
    }

    public void setLeaderLineEnabled(int color) {
        this.leaderLineColor = color;
    }
}
