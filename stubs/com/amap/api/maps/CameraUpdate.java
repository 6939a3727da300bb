// Stand-in for AMap's 3D map (com.amap.api.maps): a camera move, carrying the message CameraUpdateFactory made.
package com.amap.api.maps;

import com.amap.api.a.CameraUpdateMessage;

public class CameraUpdate {

    private CameraUpdateMessage cameraUpdateMessage;

    CameraUpdate(CameraUpdateMessage cameraUpdateMessage) {
        this.cameraUpdateMessage = cameraUpdateMessage;
    }

    public CameraUpdateMessage getCameraUpdateFactoryDelegate() {
        return cameraUpdateMessage;
    }
}
