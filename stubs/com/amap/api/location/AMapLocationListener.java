// Stand-in for AMap's location SDK (com.amap.api.location): the listener AMapLocationClient hands each fix to.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation aMapLocation);
}
