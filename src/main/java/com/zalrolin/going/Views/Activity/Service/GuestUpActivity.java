/*
 * Drives the screen where a driver waits for the passenger to board, showing the order on a map
 * and confirming pickup. initView reads the order from the intent, sets up the map, fills in the
 * order details and starts the shared location client. Location fixes reach onLocationChanged; the
 * first good fix asks AMapNavi for a drive route, and onCalculateRouteSuccess draws it.
 * Confirmation runs slider, network check, confirm dialog, GPS check, then uploadCoordinate. The
 * presenter replies through showError, which opens ServiceActivity with the order and finishes, or
 * showMessage, which shows a toast and resets the slider.
 */
package com.zalrolin.going.Views.Activity.Service;

import rx.Observable;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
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
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;
import com.amap.api.services.core.LatLonPoint;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.alibaba.fastjson.JSON;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.alibrary.util.AppUtils;
import com.zalrolin.alibrary.util.DateFormatUtils;
import com.zalrolin.alibrary.util.DensityUtils;
import com.zalrolin.alibrary.util.NetworkUtils;
import com.zalrolin.alibrary.util.TimeUtils;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.Bean.RxMsg;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.UploadLocationService;
import com.zalrolin.going.Tools.MapUtils;
import com.zalrolin.going.Ui.ExtendTextView;
import com.zalrolin.going.Ui.SlideButtonV;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.contract.ErrorView;
import com.zalrolin.going.presenter.SuggestionPresenter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click, location, marker, map location source, navigation and error-view
 * callback, so all these events share the order and map fields below.
 */
@Order(R.layout.activity_guest_up)
public class GuestUpActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, AMap.OnMarkerClickListener, LocationSource, AMapNaviListener, ErrorView {

    @Bind(R.id.map_view)
    MapView mapView;
    @Bind(R.id.etv_tips)
    ExtendTextView etv_tips;
    @Bind(R.id.sbv)
    SlideButtonV sbv;

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_guest_place)
    TextView tv_guest_place;
    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.tv_take_time_2)
    TextView tv_take_time_2;
    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.ll_right)
    LinearLayout ll_right;
    @Bind(R.id.iv_tel)
    ImageView iv_tel;
    @Bind(R.id.iv_location)
    ImageView iv_location;
    @Bind(R.id.iv_service)
    ImageView iv_service;


    /**
     * Navigation singleton, fetched in onResume and on the first successful fix; onDestroy stops
     * it and removes this listener.
     */
    private AMapNavi aMapNavi;

    private Observable<RxMsg> enableSubscription;


    /**
     * Order passed in under the "response" extra; most methods read it and assume it is non-null.
     */
    private OrderResponse order;
    private AMap aMap;
    private Intent serviceIntent;
    private SuggestionPresenter presenter;
    private LayoutDialog menuDialog;

    @Override
    public Presenter createPresenter() {
        presenter = new SuggestionPresenter();
        return presenter;
    }

    /**
     * MapView needs its host lifecycle forwarded to it; onCreate is passed here with the saved
     * state, and the other calls are in onResume, onPause, onSaveInstanceState and onDestroy.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(View view) {
        tv_title.setText("等待乘客上车");
        // The "response" extra must be present; without extras getExtras() returns null and this
        // line throws.
        order = (OrderResponse) getIntent().getExtras().get("response");
        iv_right.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.more));

        // 地图初始化
        if (aMap == null) {
            // The aMap null check keeps this setup to one run, and it must come before
            // showOrderInfo, which moves aMap's camera.
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            // Making this activity the location source makes the map call activate with its
            // listener once my-location is enabled below; fixes then reach that listener only
            // through onLocationChanged.
            aMap.setLocationSource(this);
            uiSettings.setMyLocationButtonEnabled(false); // 隐藏自带定位按钮
            uiSettings.setZoomControlsEnabled(false);
            MyLocationStyle style = new MyLocationStyle();
            style.myLocationIcon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(),
                            R.mipmap.icon_person_locate)));
            style.radiusFillColor(android.R.color.transparent);
            style.strokeColor(android.R.color.transparent);
            style.myLocationType(5);
            aMap.setMyLocationStyle(style);
            aMap.setMyLocationEnabled(true);
            aMap.setOnMarkerClickListener(this);
        }

        // Runs before the location client starts, so the camera already sits on the pickup point
        // when the first fix arrives.
        showOrderInfo();
        // 定位
        ZalroLinApplication.getInstance().getLocationClient().setLocationListener(this);
        ZalroLinApplication.getInstance().getLocationClient().startLocation();

        setupClickListeners();
    }

    private void showOrderInfo() {
        // Shows the first character of the rider's name followed by a title suffix; the rider
        // string must be non-empty or substring(0, 1) throws.
        tv_user_name.setText(order.getRider().substring(0, 1) + "先生");
        ZalroLinApplication.getInstance().speak("请通知乘客上车");
        String shuttletime;
        // A reserver value of "1" marks a booked order, whose shuttle time is shown; any other
        // value falls back to the order time.
        if ("1".equals(order.getReserver())) {
            shuttletime = order.getShuttletime();
        } else {
            shuttletime = order.getOrderTime();
        }
        String date;
        // Results 0, 1 and 2 pick a today, tomorrow or day-after label; any other value, negative
        // ones included, shows the first ten characters of the time string.
        int dayDiff = TimeUtils.daysBetween(TimeUtils.formatMillis(System.currentTimeMillis()), shuttletime);
        if (dayDiff == 0) {
            date = "今天";
        } else if (dayDiff == 1) {
            date = "明天";
        } else if (dayDiff == 2) {
            date = "后天";
        } else {
            date = shuttletime.substring(0, 10);
        }
        // The time string is parsed with this pattern, and only its hour and minute are kept, so a
        // time of 08:30:00 on the same day shows as the today label plus "08:30".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {

            shuttletime = date + " " + DateFormatUtils.formatDate(format.parse(shuttletime), "HH:mm");

        } catch (ParseException e) {
            e.printStackTrace();
            // When parsing fails, the last five characters of the raw string stand in for the
            // clock time.
            shuttletime = date + " " + shuttletime.substring(shuttletime.length() - 5, shuttletime.length());
        }
        tv_take_time_2.setText(shuttletime);
        tv_guest_place.setText(order.getDaddr());
        etv_tips.setText(order.getComm());
        // Coordinates are stored as "longitude,latitude", so index 1 is the latitude;
        // "116.40,39.90" gives LatLng(39.90, 116.40), shown at zoom level 12.
        String[] content = order.getSource().split(",");
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(content[1]), Double.valueOf(content[0])), 12));//移动
    }

    /**
     * Static, so these two points are shared by every instance of this activity and outlive it.
     */
    protected static LatLonPoint currentPoint;
    protected static LatLonPoint destPoint;
    /**
     * Each list holds at most one point after a fix, since onLocationChanged clears both lists
     * before adding to them.
     */
    protected final List<NaviLatLng> naviStartPoints = new ArrayList<>();
    protected final List<NaviLatLng> naviEndPoints = new ArrayList<>();
    /**
     * Starts true so that only the first successful fix starts a route calculation.
     */
    private boolean isRouting = true;

    private void setupClickListeners() {
        ll_back.setOnClickListener(this);
        iv_tel.setOnClickListener(this);
        iv_location.setOnClickListener(this);
        iv_service.setOnClickListener(this);
        ll_right.setOnClickListener(this);

        // Sliding the button to the right is the pickup confirmation; with no network only a toast
        // is shown and the slider is not reset here.
        sbv.setOnTouchRightListener(new SlideButtonV.OnTouchRightListener() {
            @Override
            public void onTouchRight() {
                if (NetworkUtils.isNetworkConnected(GuestUpActivity.this)) {
                    showNoShowDialog();
                } else {
                    ToastUtils.showToast(GuestUpActivity.this, getResources().getString(R.string.error_net));
                }
            }
        });
    }

    /**
     * Confirm dialog for the slide; OK continues to the GPS check, Cancel resets the slider so the
     * driver can slide again.
     */
    private void showNoShowDialog() {
        final LayoutDialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_guest_up);
        dialog.show();
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView tv_content = (TextView) dialog.findViewById(R.id.text_content);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.ok);
        tv_content.setText("若乘客未上车，会有被投诉风险");

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slider is not reset on this path, so it stays slid while the GPS dialog or
                // upload is pending.
                ensureGpsEnabled();
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                sbv.reset();
            }
        });
    }

    private void showPhoneDialog() {
        final LayoutDialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_ios);
        dialog.show();
        final TextView textTel = (TextView) dialog.findViewById(R.id.text_tel);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.ok);
        // Shows the service number from a string resource, and OK dials whatever text the view
        // holds.
        textTel.setText(R.string.custom_phone);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.dial(ZalroLinApplication.getInstance(), textTel.getText().toString());
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // 检查GPS是否开启
    private void ensureGpsEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; a fix from the network provider alone does not let the
        // upload go ahead.
        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请打开GPS连接");
            builder.setMessage("为了更准确的前往指定地点，请先打开GPS");
            builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Request code 0 marks the return from system location settings, which
                    // onActivityResult handles.
                    startActivityForResult(intent, 0); //此为设置完成后返回到获取界面
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    sbv.reset();
                }
            });
            AlertDialog dialog = builder.show();
            // The buttons exist only once the dialog is shown, which is why their color is set
            // after builder.show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        } else {
            // With GPS on, the upload runs at once without a further dialog.
            uploadCoordinate();
        }
    }

    private void uploadCoordinate() { //上传坐标
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", order.getOrderid());
        // The coordinate is the last location held by UploadLocationService, not this screen's
        // lastLocation, converted by MapUtils and serialized to JSON with fastjson.
        map.put("coordinate", JSON.toJSONString(MapUtils.toDriverLocation(UploadLocationService.getLastLocation())));
        // The presenter answers through showError or showMessage below.
        presenter.getOnTransport(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from location settings resets the slider whatever the result, so the driver
        // slides again and GPS is checked again.
        if (requestCode == 0) {
            sbv.reset();
        }
    }

    // 地图定位回调
    private OnLocationChangedListener listener = null;

    private void toggleMoreMenu() {
        // The menu dialog is built once, on first use; later calls only toggle whether it is
        // showing.
        if (menuDialog == null) {
            menuDialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_menu_more);
            menuDialog.show();
            menuDialog.setCancelable(true);
            menuDialog.setCanceledOnTouchOutside(true);
            Window window = menuDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int width = window.findViewById(R.id.ll_container).getLayoutParams().width;
            attributes.gravity = Gravity.LEFT | Gravity.TOP;
            // Puts the menu's right edge 30 px from the screen's right edge; a 1080 px wide screen
            // and a 300 px container give x = 750.
            attributes.x = metrics.widthPixels - (width + 30);
            // Places the menu 10 px below the toolbar, and dimAmount 0 leaves the screen behind it
            // undimmed.
            attributes.y = toolbar.getHeight() + 10;
            attributes.dimAmount = 0;
            window.setAttributes(attributes);
            TextView tvBtn = (TextView) window.findViewById(R.id.tv_btn_content);
            tvBtn.setText("取消行程");
            window.findViewById(R.id.ll_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDialog.dismiss();
                    // The menu's one entry, cancel trip, closes the menu before asking for
                    // confirmation.
                    showCancelOrderDialog();
                }
            });
        } else {
            if (menuDialog.isShowing()) {
                menuDialog.dismiss();
            } else {
                menuDialog.show();
            }
        }
    }

    private void showCancelOrderDialog() {
        final LayoutDialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_cancel_order);
        dialog.show();
        TextView textTel = (TextView) dialog.findViewById(R.id.text_tel);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.ok);
        textTel.setText("请尽可能联系乘客取消订单，司机主动取消订单需要取消原因。");
        tv_cancel.setText("返回");
        tv_ok.setText("我要报备");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the cancel-reason screen with the order id; this activity stays open
                // behind it.
                Intent intent = new Intent(GuestUpActivity.this, CancelOrderReasonActivity.class);
                intent.putExtra("orderId", order.getOrderid());
                startActivity(intent);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shared by the toolbar back arrow and the back key, so neither can leave this screen.
     */
    private void showOrderInProgressDialog() {
        final LayoutDialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_ios_confirm);
        dialog.show();
        TextView textContent = (TextView) dialog.findViewById(R.id.text_content);
        dialog.findViewById(R.id.text_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        textContent.setText("订单正在进行中，请勿离开当前页面");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_service:
                showPhoneDialog();
                break;
            case R.id.ll_right:
                toggleMoreMenu();
                break;
            case R.id.ll_left:
                showOrderInProgressDialog();
                break;
            case R.id.iv_tel:
                AppUtils.dial(this, order.getRidertel());
                break;
            case R.id.iv_location:
                // Only once a fix has been recorded: the last fix is pushed to the map's listener
                // again and the camera recenters on it.
                if (lastLocation != null) {
                    listener.onLocationChanged(lastLocation);
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())));
                }
                break;
            default:
                break;
        }
    }

    // 返回键不离开页面，仅提示订单进行中
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showOrderInProgressDialog();
            // Returning true consumes the back key, so the activity is not finished; other keys go
            // to the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts true and is cleared after the first failure toast, so at most one failure toast
     * appears per activity instance.
     */
    private boolean locationErrorShown = true;
    private AMapLocation lastLocation;

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.listener = onLocationChangedListener;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes that arrive before activate or after deactivate are dropped whole, failures
        // included.
        if (aMapLocation != null && listener != null) {
            // Error code 0 is a successful fix; any other code takes the failure branch.
            if (aMapLocation.getErrorCode() == 0) {
                lastLocation = aMapLocation;
                listener.onLocationChanged(aMapLocation);
                if (!TextUtils.isEmpty(order.getSource()) && !TextUtils.isEmpty(order.getDest())) {
                    String[] content = order.getDest().split(",");
                    currentPoint = new LatLonPoint(lastLocation.getLatitude(), lastLocation.getLongitude());
                    // The route goes from the driver's current position to the order's dest field,
                    // split with the same longitude-first layout as the source.
                    destPoint = new LatLonPoint(Double.valueOf(content[1]), Double.valueOf(content[0]));

                    naviStartPoints.clear();
                    naviEndPoints.clear();
                    naviStartPoints.add(new NaviLatLng(currentPoint.getLatitude(), currentPoint.getLongitude()));
                    naviEndPoints.add(new NaviLatLng(destPoint.getLatitude(), destPoint.getLongitude()));
                }
                // Runs on the first successful fix whether or not the points above were filled; if
                // source or dest is empty, the lists may still be empty when the route is
                // requested.
                if (isRouting) {
                    aMapNavi = AMapNavi.getInstance(this);
                    aMapNavi.addAMapNaviListener(this);
                    // The route is requested only when the drop-off address text is non-empty, but
                    // isRouting is cleared either way, so no later fix retries.
                    if (!TextUtils.isEmpty(order.getDaddr()))
                        aMapNavi.calculateDriveRoute(naviStartPoints,
                                naviEndPoints, null, 0);
                    isRouting = false;
                }
            } else {
                if (locationErrorShown) {
                    Toast.makeText(this, "定位失败", Toast.LENGTH_LONG).show();
                    locationErrorShown = false;
                }
            }
        }
    }

    /**
     * Returning true consumes marker taps, so the map's default marker handling does not run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return true;
    }

    @Override
    public void deactivate() {
        listener = null;
    }

    /**
     * The navigation callbacks with empty bodies, from here to onPlayRing, ignore their events;
     * onCalculateRouteSuccess is the only one that acts.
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
    public void onCalculateRouteSuccess(int[] ints) {
        // Navigation starts before the path is drawn; a null path leaves navigation running with
        // nothing drawn on the map.
        aMapNavi.startNavi(1);
        AMapNaviPath aMapNaviPath = aMapNavi.getNaviPath();
        if (aMapNaviPath != null) {
            RouteOverLay routeOverLay = new RouteOverLay(aMap, aMapNaviPath, this);
            routeOverLay.setStartPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_start));
            routeOverLay.setEndPointBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.location_end));
            RouteOverlayOptions ro = new RouteOverlayOptions();
            ro.setLineWidth(DensityUtils.dp2px(this, 15));
            routeOverLay.setRouteOverlayOptions(ro);
            routeOverLay.addToMap();
            // Without bounds the overlay zooms to its own span; otherwise the camera fits the path
            // bounds inside the map view's size with 200 px of padding.
            if (aMapNaviPath.getBoundsForPath() == null) {
                routeOverLay.zoomToSpan();
            } else {
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(aMapNaviPath.getBoundsForPath(), mapView.getWidth(), mapView.getHeight(), 200);
                // MapUtils adds its own padding values to the camera update before it is applied.
                MapUtils.setCameraPadding(this, cu, 60, 100, 60, 120);
                aMap.moveCamera(cu);
            }
        }
    }

    /**
     * A failed route calculation shows nothing, and since isRouting is already false, no new
     * calculation is made.
     */
    @Override
    public void onCalculateRouteFailure(int i) {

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

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // The navigation listener is added again on every resume, in addition to the add done on
        // the first fix.
        aMapNavi = AMapNavi.getInstance(this);
        aMapNavi.addAMapNaviListener(this);
    }

    /**
     * Goes on to ServiceActivity with the same order and finishes, so this screen is not left on
     * the back stack.
     */
    @Override
    public void showError(String msg) {
        serviceIntent = new Intent(this, ServiceActivity.class);
        serviceIntent.putExtra("response", order);
        startActivity(serviceIntent);
        finish();
    }

    /**
     * Shows the presenter's message and resets the slider so the driver can try again.
     */
    @Override
    public void showMessage(String msg) {
        ToastUtils.showToast(this, msg);
        sbv.reset();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The map is destroyed and navigation stopped, then this listener is removed from the
     * singleton and the "enable" event subscription is dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        aMapNavi.stopNavi();
        aMapNavi.removeAMapNaviListener(this);
        EventBus.getInstance().unsubscribe("enable", enableSubscription);
    }
}
