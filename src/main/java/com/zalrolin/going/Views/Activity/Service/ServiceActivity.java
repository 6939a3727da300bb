/*
 * Runs the in-service screen for one order. It reads the order, shows the rider and destination,
 * plans a driving route and starts navigation once planning succeeds. Destination changes from the
 * event bus for this order replan the route. Sliding the button to the end asks the feedback
 * presenter to end the service. The first showError call then sets serviceEnded and leads either
 * to fare entry for taxi orders or to fetching the bill. Either result opens the next screen and
 * finishes this one.
 */
package com.zalrolin.going.Views.Activity.Service;

import rx.Observable;
import rx.Subscriber;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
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
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.core.util.AmountUtils;
import com.zalrolin.alibrary.util.AppUtils;
import com.zalrolin.alibrary.util.NetworkUtils;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Fee;
import com.zalrolin.going.Bean.Push.DestChange;
import com.zalrolin.going.Bean.Response.MarchOrder;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.Bean.Response.TaxiOrderAmount;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.UploadLocationService;
import com.zalrolin.going.Tools.MapUtils;
import com.zalrolin.going.Tools.NaviEventListener;
import com.zalrolin.going.Ui.SlideButtonV;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.contract.MarchOrderDetailView;
import com.zalrolin.going.Views.contract.MessageView;
import com.zalrolin.going.Views.contract.TaxiOrderAmountView;
import com.zalrolin.going.presenter.EvaluationPresenter;
import com.zalrolin.going.presenter.FeedbackPresenter;
import com.zalrolin.going.presenter.OrderAmountPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 服务中：送乘客去目的地，到达后结束服务
 */
@Order(R.layout.activity_service)
public class ServiceActivity extends BaseActivity implements View.OnClickListener, AMapNaviListener, MessageView, TaxiOrderAmountView, MarchOrderDetailView {

    /**
     * Compared with the order type in onServiceEnded; any other value takes the bill path.
     */
    private static final String ORDER_TYPE_TAXI = "2";//出租车订单

    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.navi_view)
    AMapNaviView navi_view;
    @Bind(R.id.iv_tel)
    ImageView iv_tel;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_guest_place)
    TextView tv_guest_place;
    @Bind(R.id.sbv)
    SlideButtonV sbv;

    /**
     * Read from the intent in initView; its destination fields are replaced when the passenger
     * changes the destination.
     */
    private OrderResponse order;
    private AMapNavi aMapNavi;
    /**
     * Route endpoints reused by every calculateRoute call, which clears them first.
     */
    private List<NaviLatLng> startPoints = new ArrayList<>();
    private List<NaviLatLng> endPoints = new ArrayList<>();
    /**
     * Kept so that onDestroy can unsubscribe this same stream from the event bus.
     */
    private Observable<DestChange> destChangeSubscription;
    /**
     * Sends the end-service request; its replies arrive through showError or showMessage.
     */
    private FeedbackPresenter presenter;
    private OrderAmountPresenter amountPresenter;
    private EvaluationPresenter billPresenter;
    /**
     * Built on first use and reused afterwards, so its confirm listener is attached only once.
     */
    private LayoutDialog fareDialog;
    /**
     * Turns true on the first showError call and is never reset. After that, a slide goes straight
     * to onServiceEnded without asking the server again, and a showError call only reports the
     * message.
     */
    private boolean serviceEnded = false;

    @Override
    public Presenter createPresenter() {
        // Kept in a field as well, because the slide callback calls endService on it directly.
        presenter = new FeedbackPresenter();
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The navigation view needs each lifecycle call passed on; onResume, onPause,
        // onSaveInstanceState and onDestroy below do the rest.
        navi_view.onCreate(savedInstanceState);
        amountPresenter = new OrderAmountPresenter();
        // This activity implements both presenters' view interfaces, so fare and bill results come
        // back to showOrderAmount and showMarchOrder; both are detached in onDestroy.
        amountPresenter.attachView(this);
        billPresenter = new EvaluationPresenter();
        billPresenter.attachView(this);
    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.setup(this);
        tv_title.setText("服务中");
        // Expects an OrderResponse under the extra key "response".
        order = (OrderResponse) getIntent().getExtras().get("response");
        if (!TextUtils.isEmpty(order.getRider())) {
            // Shows the rider's first character followed by 先生 (Mr.); an empty or null rider
            // leaves the label unchanged.
            tv_user_name.setText(order.getRider().substring(0, 1) + "先生");
        }
        tv_guest_place.setText(order.getDaddr());

        // Hides the settings menu, replans when the car leaves the route, keeps the screen on and
        // tilts the map by 30.
        AMapNaviViewOptions options = new AMapNaviViewOptions();
        options.setSettingMenuEnabled(false);
        options.setReCalculateRouteForYaw(true);
        options.setScreenAlwaysBright(true);
        options.setTilt(30);
        navi_view.setViewOptions(options);
        aMapNavi = AMapNavi.getInstance(this);
        // Both this activity and a NaviEventListener are registered, so each receives the
        // navigation callbacks.
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.addAMapNaviListener(new NaviEventListener());
        // Only plans the route; navigation starts in onCalculateRouteSuccess.
        calculateRoute();
        ZalroLinApplication.getInstance().speak("开始服务，目的地" + order.getDaddr());

        subscribeDestChange();
        ll_back.setOnClickListener(this);
        iv_tel.setOnClickListener(this);
        sbv.setOnTouchRightListener(new SlideButtonV.OnTouchRightListener() {
            @Override
            public void onTouchRight() {
                // Without a network, the slider is unlocked right away so the driver can slide
                // again later.
                if (!NetworkUtils.isNetworkConnected(ServiceActivity.this)) {
                    sbv.reset();
                    ToastUtils.showToast(ServiceActivity.this, getResources().getString(R.string.error_net));
                } else if (serviceEnded) {
                    onServiceEnded();
                } else {
                    showLoading("正在结束服务");
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("orderid", order.getOrderid());
                    // The last known location is converted by MapUtils and sent as a JSON string
                    // alongside the order id.
                    params.put("coordinate", JSON.toJSONString(MapUtils.toDriverLocation(UploadLocationService.getLastLocation())));
                    presenter.endService(params);
                }
            }
        });
    }

    // 从当前位置（没有定位时从上车点）规划到目的地的路线
    private void calculateRoute() {
        // Clearing prevents points from an earlier plan piling up when a destination change
        // triggers a replan.
        startPoints.clear();
        endPoints.clear();
        AMapLocation location = UploadLocationService.getLastLocation();
        if (location != null) {
            startPoints.add(new NaviLatLng(location.getLatitude(), location.getLongitude()));
        } else if (!TextUtils.isEmpty(order.getSource())) {
            // Order coordinates are stored as "longitude,latitude", so index 1 is the latitude:
            // "116.40,39.90" gives latitude 39.90 and longitude 116.40. With neither a location
            // nor a source, startPoints stays empty.
            String[] source = order.getSource().split(",", 2);
            startPoints.add(new NaviLatLng(Double.valueOf(source[1]), Double.valueOf(source[0])));
        }
        if (!TextUtils.isEmpty(order.getDest())) {
            String[] dest = order.getDest().split(",", 2);
            endPoints.add(new NaviLatLng(Double.valueOf(dest[1]), Double.valueOf(dest[0])));
        }
        // No waypoints and strategy 0; the result arrives in onCalculateRouteSuccess or
        // onCalculateRouteFailure.
        aMapNavi.calculateDriveRoute(startPoints, endPoints, null, 0);
    }

    // 乘客修改目的地
    private void subscribeDestChange() {
        // Listens on the "change_dest_success" topic and delivers on the main thread, because the
        // handler updates views and starts a replan.
        destChangeSubscription = EventBus.getInstance().subscribe("change_dest_success", DestChange.class);
        destChangeSubscription.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<DestChange>() {
            @Override
            public void onNext(DestChange destChange) {
                // Events for other orders are ignored.
                if (order.getOrderid().equals(destChange.getOrderId())) {
                    order.setDest(destChange.getDest());
                    order.setDaddr(destChange.getDaddr());
                    tv_guest_place.setText(order.getDaddr());
                    ZalroLinApplication.getInstance().speak("乘客已修改目的地为" + order.getDaddr() + "，已为您重新规划路线");
                    calculateRoute();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Under the Rx contract, no further destination changes are delivered after an
                // error.
                e.printStackTrace();
            }
        });
    }

    // 服务已结束：出租车订单录入计价器金额，其他订单获取账单
    private void onServiceEnded() {
        // For a taxi order, the end-service loading indicator is cleared and the driver types the
        // meter fare. Other orders show a new loading message and request the bill.
        if (ORDER_TYPE_TAXI.equals(order.getOrdertype())) {
            hideLoading();
            showFareDialog();
        } else {
            showLoading("正在获取账单");
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("orderid", order.getOrderid());
            // The bill request carries a default-constructed Fee as JSON.
            params.put("fee", JSON.toJSONString(new Fee()));
            billPresenter.loadMarchOrder(params);
        }
    }

    private void showFareDialog() {
        if (fareDialog == null) {
            fareDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_fee_edit);
            // The dialog cannot be dismissed with back, so it stays until a fare is accepted or
            // the activity ends.
            fareDialog.setCancelable(false);
            final EditText edt_fee = (EditText) fareDialog.findViewById(R.id.edt_fee);
            edt_fee.setHint("请输入计价器金额");
            fareDialog.findViewById(R.id.text_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String fare = edt_fee.getText().toString().trim();
                    // An amount that AmountUtils rejects only shows a toast, and the dialog stays
                    // open for correction.
                    if (!AmountUtils.isValidAmount(fare)) {
                        ToastUtils.showToast(ServiceActivity.this, "请输入正确的金额");
                    } else {
                        showLoading("正在提交");
                        amountPresenter.loadTaxiOrderAmount(order.getOrderid(), fare);
                    }
                }
            });
        }
        fareDialog.show();
    }

    @Override
    public void showError(String msg) {
        // The first call is handled as the end-service result: it sets serviceEnded, announces
        // arrival and moves on to fare entry or billing.
        if (!serviceEnded) {//结束服务成功
            serviceEnded = true;
            ZalroLinApplication.getInstance().speak("已到达目的地，服务结束");
            onServiceEnded();
        } else {//提交计价器金额失败
            // Later calls only clear the loading indicator and show msg; an open fare dialog
            // stays, so the driver can submit again.
            hideLoading();
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    public void showMessage(String msg) {
        // Unlocks the slider as well, so the driver can try ending the service again after the
        // message.
        hideLoading();
        sbv.reset();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showNotice(String notice) {
        showMessage(notice);
    }

    @Override
    public void showMarchOrder(MarchOrder marchOrder) {
        hideLoading();
        Intent intent = new Intent(this, MarchOrderActivity.class);
        intent.putExtra("marchOrder", marchOrder);
        startActivity(intent);
        // Finishing here keeps the driver from returning to this screen after the service has
        // ended.
        finish();
    }

    @Override
    public void showOrderAmount(TaxiOrderAmount orderAmount) {
        hideLoading();
        // Called only after a fare was submitted, so fareDialog has already been created.
        fareDialog.dismiss();
        Intent intent = new Intent(this, OrderPayStateActivity.class);
        intent.putExtra("orderId", order.getOrderid());
        intent.putExtra("TaxiOrderAmount", orderAmount);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                // Leaves without ending the service.
                finish();
                break;
            case R.id.iv_tel:
                AppUtils.dial(this, order.getRidertel());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        navi_view.onResume();
        // On every return to the foreground, stores this order's id under KEY_CURRENT_ORDER_ID in
        // the "default" preferences, using the application context.
        PreferenceHelper.putString(ZalroLinApplication.getInstance(), "default", "KEY_CURRENT_ORDER_ID", order.getOrderid());
    }

    @Override
    public void onPause() {
        super.onPause();
        navi_view.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        navi_view.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        amountPresenter.detachView();
        billPresenter.detachView();
        EventBus.getInstance().unsubscribe("change_dest_success", destChangeSubscription);
        // Dismissing a dialog that is still showing before the window goes away avoids a
        // leaked-window error.
        if (fareDialog != null && fareDialog.isShowing()) {
            fareDialog.dismiss();
        }
        // Stops guidance and releases the navigator obtained in initView before the view itself is
        // destroyed.
        if (aMapNavi != null) {
            aMapNavi.stopNavi();
            aMapNavi.destroy();
            aMapNavi = null;
        }
        navi_view.onDestroy();
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Navigation starts only after a route is found, including after each replan for a
        // destination change.
        aMapNavi.startNavi(1);
    }

    @Override
    public void onCalculateRouteFailure(int i) {
        // A failed plan only shows a toast; nothing retries until a later destination change
        // replans.
        ToastUtils.showToast(this, "路线规划失败");
    }

    /**
     * The remaining callbacks are left empty to satisfy AMapNaviListener; the NaviEventListener
     * registered in initView receives these events as well.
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
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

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
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    /**
     * Reaching the destination does not end the service here; only the slide button does.
     */
    @Override
    public void onArriveDestination() {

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
}
