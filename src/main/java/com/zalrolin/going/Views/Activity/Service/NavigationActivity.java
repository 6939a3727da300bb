/*
 * Shows AMap turn-by-turn driving guidance from a coordinate passed in the intent to the pickup
 * coordinate stored in an order. onCreate validates the extras, parses both "longitude,latitude"
 * strings into one start and one end point, and registers this activity and a NaviEventListener on
 * the shared AMapNavi instance. The SDK then drives the sequence: onInitNaviSuccess requests a
 * drive route, and onCalculateRouteSuccess starts guidance. Leaving through finish (also reached
 * from the view's back button) stops and destroys navigation and may relaunch the calling order
 * screen with the order. Lifecycle events are forwarded to the map view.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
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
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.NaviEventListener;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends AppCompatActivity implements AMapNaviListener,AMapNaviViewListener {
    /**
     * Shared AMapNavi instance, obtained in onCreate only when the intent data is valid; it stays
     * null otherwise, and finish sets it back to null after destroying it, which is why finish and
     * onDestroy both check it.
     */
    private AMapNavi navi;
    private AMapNaviView naviView;
    private String source;
    private OrderResponse orderResponse;
    /**
     * Each list receives one point in onCreate; both are read only when the SDK reports
     * initialization success and route calculation begins.
     */
    protected final List<NaviLatLng> startPoints = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> endPoints = new ArrayList<NaviLatLng>();

    /**
     * Builds the view options only if the map view was found; called once, at the end of
     * onCreate's valid branch, after the listeners are attached.
     */
    private void configureNaviView(){
        if(naviView != null){
            AMapNaviViewOptions options = new AMapNaviViewOptions();
            options.setSettingMenuEnabled(false);// 是否显示导航界面-设置按钮
            options.setNaviNight(false);// 是否黑夜模式
            options.setReCalculateRouteForYaw(true); //是否偏航后重新计算路径
            options.setReCalculateRouteForTrafficJam(true); //是否拥堵后重新计算路径
            options.setTrafficInfoUpdateEnabled(true); //是否显示路况
            options.setCameraInfoUpdateEnabled(true); //是否显示摄像头
            options.setScreenAlwaysBright(true); //是否总是打开屏幕
            options.setCrossDisplayShow(false);
            options.setTrafficBarEnabled(false);
            options.setRealCrossDisplayShow(true);
            options.setTilt(30);
            naviView.setViewOptions(options);
        }
    }


    @Override
    public void finish() {
        // Tears navigation down before leaving; clearing the field keeps onDestroy from destroying
        // the same instance a second time.
        if (navi != null) {
            navi.stopNavi();
            navi.destroy();
            navi = null;
        }
        //根据情况来，finish Activity
        String calling = getIntent().getPackage();
        if (calling.contains("TakeGuestActivity") || calling.contains("ServiceActivity")) {
            try {
                Class target = Class.forName(calling);
                Intent intent = new Intent(NavigationActivity.this, target);
                intent.putExtra("response", orderResponse);
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            super.finish();
            overridePendingTransition(R.anim.pop_left_in, R.anim.pop_right_out);
        } else {
            super.finish();
        }
    }

    @Override
    public void onInitNaviFailure() {
        ToastUtils.showToast(this, "初始化导航失败");
    }

    @Override
    public void onInitNaviSuccess() {
        // Route calculation can only begin once the SDK reports it is initialized, so the request
        // is made here rather than in onCreate; success arrives in onCalculateRouteSuccess.
        navi.calculateDriveRoute(startPoints, endPoints,null,2);
    }

    @Override
    public void onStartNavi(int i) {
    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {
    }

    @Override
    public void onGpsOpenStatus(boolean b) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Guidance starts only after a route exists; a failed calculation reaches
        // onCalculateRouteFailure, which does nothing, so no guidance starts.
        navi.startNavi(1);
    }

    @Override
    public void onCalculateRouteFailure(int i) {
    }

    @Override
    public void notifyParallelRoad(int i) {
    }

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
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onPlayRing(int i) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    public void onNaviCancel() {
    }

    @Override
    public boolean onNaviBackClick() {
        // The view's back button goes through the same finish path as every other exit, so
        // navigation is stopped and the caller may be relaunched.
        finish();
        return true;
    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviSetting() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        StatusBarHelper.setColor(NavigationActivity.this, getResources().getColor(R.color.black));
        naviView = (AMapNaviView)findViewById(R.id.navigation_view);
        naviView.onCreate(savedInstanceState);
        // The order is read from "response", the same key finish uses when handing it back to the
        // calling screen.
        source = getIntent().getExtras().getString("source");
        orderResponse = (OrderResponse)getIntent().getExtras().getSerializable("response");
        // Invalid input closes the screen before the navigation engine is created, so navi stays
        // null and no listeners are registered.
        if("".equals(source) || orderResponse == null || "".equals(orderResponse.getSource())){
            finish();
        } else {
            navi = AMapNavi.getInstance(this);
            navi.addAMapNaviListener(this);
            // Both this activity and a NaviEventListener receive the same SDK callbacks.
            navi.addAMapNaviListener(new NaviEventListener());
            naviView.setAMapNaviViewListener(this);


            // Both strings are split as "longitude,latitude": for "116.39,39.90", index 1 gives
            // latitude 39.90 and index 0 gives longitude 116.39. A string without a comma throws
            // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
            String[] start = source.split(",");
            String[] end = orderResponse.getSource().split(",");
            startPoints.add(new NaviLatLng(Double.valueOf(start[1]),Double.valueOf(start[0])));
            endPoints.add(new NaviLatLng(Double.valueOf(end[1]),Double.valueOf(end[0])));
            configureNaviView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is destroyed here in every case; navi is destroyed only if finish has not
        // already cleared it.
        naviView.onDestroy();
        if (navi != null) {
            navi.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view must receive each lifecycle event, including saved state below, to keep its
        // map in step with the activity.
        naviView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        naviView.onSaveInstanceState(outState);
    }

}
