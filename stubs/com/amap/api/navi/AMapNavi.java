// Stand-in for AMap's navigation SDK (com.amap.api.navi): plans a straight drive from the first start point to the
// last end point (great-circle distance, time at a set speed, bounds) into an AMapNaviPath, and reports to its
// listeners on the main thread. No map data: way points and strategy are not used.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {

    private static final double EARTH_RADIUS = 6371000;     // 地球半径(米)
    private static final double SPEED = 40 / 3.6;           // 行车速度 40km/h (米/秒)
    private static final int ERROR_NO_START_OR_END = 1;     // 没有起点或终点

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviPath naviPath;
    private int routeCount;
    private boolean navigating;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    // 导航引擎已就绪：新加的监听收到 onInitNaviSuccess
    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                        listener.onCalculateRouteFailure(ERROR_NO_START_OR_END);
                    }
                }
            });
            return false;
        }
        NaviLatLng start = from.get(0);
        NaviLatLng end = to.get(to.size() - 1);
        double length = distance(start, end);
        LatLngBounds bounds = new LatLngBounds(
                new LatLng(Math.min(start.getLatitude(), end.getLatitude()), Math.min(start.getLongitude(), end.getLongitude())),
                new LatLng(Math.max(start.getLatitude(), end.getLatitude()), Math.max(start.getLongitude(), end.getLongitude())));
        naviPath = new AMapNaviPath(start, end, (int) Math.round(length), (int) Math.round(length / SPEED), bounds);
        final int[] routeIds = {++routeCount};
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteSuccess(routeIds);
                }
            }
        });
        return true;
    }

    // 两点间的大圆距离(米)
    private static double distance(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /**
     * Unlike the AMap SDK, which then runs the guidance and reports positions, spoken text and
     * arrival, this only sets a flag and posts onStartNavi to each listener.
     */
    public boolean startNavi(final int naviType) {
        if (naviPath == null) {
            return false;
        }
        navigating = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onStartNavi(naviType);
                }
            }
        });
        return true;
    }

    public void stopNavi() {
        navigating = false;
    }

    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        naviPath = null;
        navigating = false;
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
