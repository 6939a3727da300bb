/*
 * Voices navigation events through a speech synthesizer taken once from the application singleton
 * when the listener is built. Only four of the AMap callbacks produce output. Guidance text is
 * spoken exactly as the navigator supplies it. Route-calculation failure, off-route recalculation
 * and traffic-jam recalculation each speak a fixed Chinese prompt. Every other callback is empty,
 * so the listener keeps no state beyond the synthesizer reference.
 */
package com.zalrolin.going.Tools;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.baidu.tts.client.SpeechSynthesizer;
import com.zalrolin.going.Application.ZalroLinApplication;

public class NaviEventListener implements AMapNaviListener {

    /**
     * Holds whatever reference getSpeechSynthesizer returned at construction, so a later change in
     * the application is not seen by an existing listener.
     */
    private SpeechSynthesizer speechSynthesizer;

    public NaviEventListener() {
        speechSynthesizer = ZalroLinApplication.getInstance().getSpeechSynthesizer();
    }

    /**
     * This and the other empty overrides do nothing; their events are neither spoken nor recorded.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }


    @Override
    public void onTrafficStatusUpdate() {

    }


    /**
     * The int argument is ignored, and every guidance string is spoken unchanged.
     */
    @Override
    public void onGetNavigationText(int i , String s) {
        speechSynthesizer.speak(s);
    }

    @Override
    public void onEndEmulatorNavi() {

    }


    @Override
    public void onArriveDestination() {

    }

    /**
     * The error code i is ignored, so every failure gets the same prompt; this method speaks only
     * and starts no new calculation itself.
     */
    @Override
    public void onCalculateRouteFailure(int i) {
        speechSynthesizer.speak("路线规划失败,正在重新规划");
    }


    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }


    @Override
    public void onGpsOpenStatus(boolean b) {

    }


    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }


    /**
     * All three OnUpdateTrafficFacility overloads are empty.
     */
    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }


    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfo, byte[] bytes, byte[] bytes1) {

    }


    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }


    @Override
    public void onPlayRing(int i) {

    }

    /**
     * Fixed prompt for recalculation after the vehicle leaves the planned route.
     */
    @Override
    public void onReCalculateRouteForYaw() {
        speechSynthesizer.speak("路线重新规划");
    }

    /**
     * Fixed prompt for recalculation caused by congestion ahead.
     */
    @Override
    public void onReCalculateRouteForTrafficJam() {
        speechSynthesizer.speak("前方路线拥堵，路线重新规划");
    }
}
