// Stand-in for AMap's navigation engine (com.autonavi.tbt): a type AMapNaviListener names; the stand-in reports none.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
