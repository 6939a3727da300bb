// Stand-in for AMap's navigation SDK (com.amap.api.navi.model): a type AMapNaviListener names; the stand-in reports none.
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
