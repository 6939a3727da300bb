// Stand-in for AMap's 3D map (com.amap.api.maps): where the map gets its my-location from (the app supplies it).
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
