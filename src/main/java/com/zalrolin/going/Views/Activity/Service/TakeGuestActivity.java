/*
 * Guides a driver to the pickup point of one order and lets the driver confirm arrival. The order
 * comes in as the "response" intent extra; its source coordinate becomes the route end point,
 * while the first successful location fix becomes the start point and triggers route calculation.
 * A calculated route starts navigation and shows an estimated arrival tip, spoken aloud for orders
 * whose reserver is "0". Sliding the slide button sends the order to the presenter's reachSource,
 * and a reported error moves on to GuestUpActivity. The activity forwards its lifecycle to the
 * navigation view and releases navigation and location listeners in onDestroy.
 */
package com.zalrolin.going.Views.Activity.Service;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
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
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.AppUtils;
import com.zalrolin.alibrary.util.NetworkUtils;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.alibrary.util.RelativeTimeUtils;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.UploadLocationService;
import com.zalrolin.going.Tools.MapUtils;
import com.zalrolin.going.Tools.NaviEventListener;
import com.zalrolin.going.Ui.SlideButtonV;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.contract.CancelView;
import com.zalrolin.going.presenter.ProfilePresenter;
import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 去接乘客
 */
@Order(value = R.layout.activity_take_guest_v2)
public class TakeGuestActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, AMapLocationListener, AMap.OnMarkerClickListener, AMapNaviListener, AMapNaviViewListener, CancelView {

    /**
     * Order being served, read from the intent in initView; later steps read its id, source
     * coordinate, times and rider phone, so it must be set before any of them run.
     */
    private OrderResponse order;
    @Bind(R.id.navi_view)
    AMapNaviView navi_view;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.sbv)
    SlideButtonV sbv;
    @Bind(R.id.iv_service)
    ImageView iv_service;

    @Bind(R.id.iv_location)
    ImageView iv_location;

    @Bind(R.id.iv_tel)
    ImageView iv_tel;

    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_take_time_2)
    TextView tv_take_time_2;
    @Bind(R.id.tv_driver_place)
    TextView tv_driver_place;
    @Bind(R.id.tv_guest_place)
    TextView tv_guest_place;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    @Bind(R.id.ll_tips)
    LinearLayout ll_tips;
    private LayoutDialog menuDialog;

    /**
     * Shared navigation engine obtained in initView; set to null in onDestroy after it is stopped
     * and destroyed.
     */
    private AMapNavi aMapNavi;
    /**
     * Latest successful fix; null until the first one arrives, and the slide button refuses to
     * submit while it is null.
     */
    private AMapLocation currentLocation;
    /**
     * Route start, filled once from the first fix; endPoints holds the order's source coordinate
     * from showOrderInfo. Both lists are passed unchanged to every route calculation.
     */
    private List<NaviLatLng> startPoints = new ArrayList<>();
    private List<NaviLatLng> endPoints = new ArrayList<>();
    /**
     * Makes only the first successful fix seed startPoints and request a route; without it each
     * fix would append another start point and recalculate.
     */
    private boolean firstLocation = true;
    /**
     * Limits the location failure toast to one per activity instance.
     */
    private boolean canShowLocationError = true;
    private ProfilePresenter presenter;

    /**
     * Keeps the created ProfilePresenter in a field so the slide button and phone button can call
     * reachSource and callPassenger on it.
     */
    @Override
    public Presenter createPresenter() {
        presenter = new ProfilePresenter();
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The navigation view needs the saved state forwarded here as part of its lifecycle,
        // matching the onResume, onPause, onSaveInstanceState and onDestroy forwarding below.
        navi_view.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.setup(this);
        iv_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.more));
        tv_title.setText("去接乘客");
        // getExtras() is assumed non-null: the activity must be started with an OrderResponse
        // under "response", the same key used when handing the order to GuestUpActivity.
        order = (OrderResponse) getIntent().getExtras().get("response");
        aMapNavi = AMapNavi.getInstance(this);
        aMapNavi.addAMapNaviListener(this);
        // A second listener is also registered, so navigation events reach both this activity and
        // a NaviEventListener.
        aMapNavi.addAMapNaviListener(new NaviEventListener());
        navi_view.setAMapNaviViewListener(this);

        // Order matters: showOrderInfo fills endPoints before location starts, so the first fix
        // can calculate a route to a known end point.
        configureNaviView();
        showOrderInfo();
        setupClickListeners();

        //开始定位
        ZalroLinApplication.getInstance().getLocationClient().setLocationListener(this);
        ZalroLinApplication.getInstance().getLocationClient().startLocation();
    }

    private void configureNaviView() {
        AMapNaviViewOptions options = new AMapNaviViewOptions();
        options.setSettingMenuEnabled(false);
        options.setTrafficLayerEnabled(false);
        // Route recalculation on traffic jams is enabled, while the traffic layer, traffic bar,
        // compass, settings menu and route list button are turned off.
        options.setReCalculateRouteForTrafficJam(true);
        options.setScreenAlwaysBright(true);
        options.setRealCrossDisplayShow(true);
        options.setCompassEnabled(false);
        options.setTrafficBarEnabled(false);
        options.setTrafficLine(true);
        options.setRouteListButtonShow(false);
        options.setTilt(30);
        // A transparent bitmap is drawn at the start point, so only the end marker image stands
        // out on the route.
        options.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.transparent));
        options.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_end));
        options.setAutoChangeZoom(true);
        // Keeps the car position at the centre of the view, half the width and half the height.
        options.setPointToCenter(0.5, 0.5);
        options.setLeaderLineEnabled(getResources().getColor(R.color.main_blue));
        navi_view.setViewOptions(options);
    }

    private void showOrderInfo() {
        // Reserved orders (reserver "1") are timed by shuttle time, all others by order time;
        // onCalculateRouteSuccess makes the same choice.
        String time = "1".equals(order.getReserver()) ? order.getShuttletime() : order.getOrderTime();
        if (!TextUtils.isEmpty(order.getRider())) {
            // Shows only the first character of the rider's name followed by a fixed suffix; an
            // empty or null name leaves the view unchanged.
            tv_user_name.setText(order.getRider().substring(0, 1) + "先生");
        }
        tv_guest_place.setText(order.getDaddr());
        tv_take_time_2.setText(RelativeTimeUtils.getRelativeDateTime(time));
        //起始点
        String[] splits = order.getSource().split(",", 2);
        endPoints.add(new NaviLatLng(Double.valueOf(splits[1]), Double.valueOf(splits[0])));
    }

    private void setupClickListeners() {
        ll_back.setOnClickListener(this);
        iv_service.setOnClickListener(this);
        iv_location.setOnClickListener(this);
        iv_tel.setOnClickListener(this);
        ll_right.setOnClickListener(this);

        // Runs when the slide button calls back on reaching its right end; each branch that does
        // not submit resets the button so the driver can slide again.
        sbv.setOnTouchRightListener(new SlideButtonV.OnTouchRightListener() {
            @Override
            public void onTouchRight() {
                // Checks come in order: no network resets with the network error string, no
                // location fix yet resets with a wait message, otherwise the request is sent.
                if (NetworkUtils.isNetworkConnected(TakeGuestActivity.this)) {
                    if (currentLocation != null) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("orderid", order.getOrderid());
                        // The coordinate sent is the last location held by UploadLocationService,
                        // converted by MapUtils and serialized to JSON; currentLocation only
                        // decides whether a fix has arrived.
                        params.put("coordinate", JSON.toJSONString(MapUtils.toDriverLocation(UploadLocationService.getLastLocation())));

                        presenter.reachSource(params);
                    } else {
                        sbv.reset();
                        ToastUtils.showToast(TakeGuestActivity.this, "正在获取位置，请稍等！");
                    }
                } else {
                    sbv.reset();
                    ToastUtils.showToast(TakeGuestActivity.this, getResources().getString(R.string.error_net));
                }
            }
        });
    }


    @Override
    public void onInitNaviFailure() {
        // Navigation cannot run without the engine, so the activity closes after the toast.
        ToastUtils.showToast(this, "地图加载失败，请重试");
        finish();
    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onLockMap(boolean b) {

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
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteFailure(int i) {
        // Requests the same route again with the same start and end lists, no waypoints and
        // strategy 0; each failure causes another request.
        aMapNavi.calculateDriveRoute(startPoints, endPoints, null, 0);
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Navigation starts before the tip is computed, so a parse failure below still leaves the
        // driver navigating.
        aMapNavi.startNavi(1);
        try {
            AMapNaviPath path = aMapNavi.getNaviPath();
            Calendar c = Calendar.getInstance();
            // The chosen time must match "yyyy-MM-dd HH:mm"; otherwise ParseException skips both
            // the tip and the voice message.
            c.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("1".equals(order.getReserver()) ? order.getShuttletime() : order.getOrderTime()));
            // Arrival estimate is route time in whole minutes plus 3: a 1250 s route gives 1250 /
            // 60 = 20, plus 3 = 23 minutes added to the order time.
            int min = path.getAllTime() / 60 + 3;
            c.add(Calendar.MINUTE, min);
            tv_tips.setText(String.format(getString(R.string.take_guest_tips), RelativeTimeUtils.getRelativeDateTime(c)));
            ll_tips.setVisibility(View.VISIBLE);
            if ("0".equals(order.getReserver())) {
                // Takes the last four digits of the rider phone and puts spaces around every
                // character: "1234".replace("", " ") gives " 1 2 3 4 ", so the digits stand apart
                // in the spoken text.
                String format = String.format(getString(R.string.take_real_order_success_voice), order.getRidertel().substring(order.getRidertel().length() - 4, order.getRidertel().length()).replace("", " "), RelativeTimeUtils.getRelativeDateTime(c));
                ZalroLinApplication.getInstance().speak(format);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ZalroLinApplication.getInstance().speak(null);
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

    /**
     * Resets the slide button so a rejected arrival can be retried, then shows the message.
     */
    @Override
    public void showMessage(String msg) {
        sbv.reset();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showError(String errorMsg) {
        // The error text is not shown; the screen moves on to GuestUpActivity after 800 ms, with
        // loading shown meanwhile.
        navigateToGuestUp(800L);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_service:
                showCallDialog();
                break;
            case R.id.iv_location:
                // Calls startNavi with the same type used after route calculation.
                aMapNavi.startNavi(1);
                break;
            case R.id.iv_tel:
                // The call is reported through the presenter before the dialer opens with the
                // rider's phone number.
                presenter.callPassenger(order.getOrderid());
                AppUtils.dial(this, order.getRidertel());
                break;
            case R.id.ll_left:
                finish();
                break;
            case R.id.ll_right:
                toggleMoreMenu();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        navi_view.onResume();
        // Writes the order id under KEY_CURRENT_ORDER_ID in the "default" preferences each time
        // the screen resumes; nothing in this class removes it.
        PreferenceHelper.putString(ZalroLinApplication.getInstance(), "default", "KEY_CURRENT_ORDER_ID", order.getOrderid());
    }

    @Override
    public void onPause() {
        super.onPause();
        navi_view.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        navi_view.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        // Stops and destroys the engine only once; navi_view.onDestroy sits inside the same check,
        // so it runs only when the engine was still set.
        if (aMapNavi != null) {
            aMapNavi.stopNavi();
            aMapNavi.destroy();
            aMapNavi = null;
            navi_view.onDestroy();
        }
        ZalroLinApplication.getInstance().getLocationClient().unRegisterLocationListener(this);
    }

    /**
     * Shows loading, then after delay ms starts GuestUpActivity with the same order under
     * "response" and closes this screen; the Handler posts to the thread that creates it.
     */
    private void navigateToGuestUp(long delay) {
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(TakeGuestActivity.this, GuestUpActivity.class);
                intent.putExtra("response", order);
                startActivity(intent);
                finish();
            }
        }, delay);
    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onNaviCancel() {

    }

    @Override
    public boolean onNaviBackClick() {
        return false;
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
    public void onNaviSetting() {

    }

    @Override
    public void onNaviViewLoaded() {
        navi_view.getMap().setLoadOfflineData(true);
        //起始点
        String[] splits = order.getSource().split(",", 2);
        CameraUpdate cameraupdate = CameraUpdateFactory.changeLatLng(new LatLng(Double.valueOf(splits[1]), Double.valueOf(splits[0])));
        navi_view.getMap().moveCamera(cameraupdate);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a successful fix; any other code counts as a failure.
        if (aMapLocation.getErrorCode() == 0) {
            currentLocation = aMapLocation;
            if (firstLocation) {
                firstLocation = false;
                // NaviLatLng takes latitude first, the reverse of the order in the order's source
                // string.
                startPoints.add(new NaviLatLng(currentLocation.getLatitude(), currentLocation.getLongitude()));
                aMapNavi.calculateDriveRoute(startPoints, endPoints, null, 0);
            }
        } else {
            if (canShowLocationError) {
                Toast.makeText(this, "网络错误,定位失败，请重试", Toast.LENGTH_LONG).show();
                canShowLocationError = false;
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true marks every marker click as handled.
        return true;
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void notifyParallelRoad(int i) {
    }

    /**
     * Opens a confirm dialog showing the custom_phone string; ok dials whatever text the dialog
     * shows, using the application context, then dismisses.
     */
    private void showCallDialog() {
        final LayoutDialog customDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_ios);
        customDialog.show();

        final TextView text_tel = (TextView) customDialog.findViewById(R.id.text_tel);
        final TextView cancelText = (TextView) customDialog.findViewById(R.id.cancel);
        final TextView okText = (TextView) customDialog.findViewById(R.id.ok);

        text_tel.setText(R.string.custom_phone);
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.dial(ZalroLinApplication.getInstance(), text_tel.getText().toString());
                customDialog.dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
    }

    private void toggleMoreMenu() {
        // The menu dialog is built and positioned once; later presses only toggle between showing
        // and dismissing it.
        if (menuDialog == null) {
            menuDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_menu_more);
            menuDialog.show();
            menuDialog.setCancelable(true);
            menuDialog.setCanceledOnTouchOutside(true);
            Window dialogWindow = menuDialog.getWindow();
            WindowManager.LayoutParams wl = dialogWindow.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int w = dialogWindow.findViewById(R.id.ll_container).getLayoutParams().width;
            wl.gravity = Gravity.TOP + Gravity.LEFT;
            // Places the menu's left edge w + 30 px from the right screen edge: on a 1080 px wide
            // screen with a 300 px container, x = 1080 - 330 = 750; y puts it 10 px below the
            // toolbar.
            wl.x = dm.widthPixels - (w + 30);
            wl.y = toolbar.getHeight() + 10;
            // A dim amount of 0 leaves the screen behind the menu undimmed.
            wl.dimAmount = 0F;
            dialogWindow.setAttributes(wl);
            TextView tv_btn_content = ((TextView) dialogWindow.findViewById(R.id.tv_btn_content));
            tv_btn_content.setText("取消行程");
            // The single menu button hides the menu before opening the cancellation prompt, so
            // only the prompt is showing.
            dialogWindow.findViewById(R.id.ll_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDialog.dismiss();
                    showCancelOrderDialog();
                }
            });
        } else {
            if (menuDialog.isShowing()){
                menuDialog.dismiss();
            }else {
                menuDialog.show();
            }
        }
    }

    /**
     * Warns that a driver-initiated cancellation needs a reason; confirming opens
     * CancelOrderReasonActivity with the order id under "orderId", leaving this screen open, and
     * cancelling only dismisses.
     */
    private void showCancelOrderDialog() {
        final LayoutDialog customDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_cancel_order);
        customDialog.show();
        final TextView text_tel = (TextView) customDialog.findViewById(R.id.text_tel);
        final TextView cancelText = (TextView) customDialog.findViewById(R.id.cancel);
        final TextView okText = (TextView) customDialog.findViewById(R.id.ok);

        text_tel.setText("请尽可能联系乘客取消订单，司机主动取消订单需要取消原因。");
        cancelText.setText("返回");
        okText.setText("我要报备");
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                Intent intent=new Intent(TakeGuestActivity.this,CancelOrderReasonActivity.class);
                intent.putExtra("orderId",order.getOrderid());
                startActivity(intent);
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

    }

}
