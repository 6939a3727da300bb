// Stand-in for AMap's 3D map (com.amap.api.maps.model): a marker on the map (type only; the app adds none).
package com.amap.api.maps.model;

public class Marker {
}
