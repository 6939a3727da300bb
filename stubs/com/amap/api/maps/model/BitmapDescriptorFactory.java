// Stand-in for AMap's 3D map (com.amap.api.maps.model): wraps a bitmap into a BitmapDescriptor.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
