package com.zalrolin.going.Views.Activity.TakeOrder;

import rx.functions.Action1;
import rx.Observable;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.alibrary.manager.ActivityStack;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.alibrary.util.RelativeTimeUtils;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.Bean.RxMsg;
import com.zalrolin.going.R;
import com.zalrolin.going.Service.NotificationActivityService;
import com.zalrolin.going.Service.RefuseOrderService;
import com.zalrolin.going.Service.TakeOrderService;
import com.zalrolin.going.Service.UploadLocationService;
import com.zalrolin.going.Tools.MapUtils;
import com.zalrolin.going.Ui.PullDownView;
import com.zalrolin.going.Views.Activity.Person.MyMarchActivity;
import com.zalrolin.going.Views.Activity.Service.TakeGuestActivity;
import com.zalrolin.going.Views.contract.ActionStatusView;
import com.zalrolin.going.presenter.OrderPresenter;

@Order(R.layout.activity_take_order_v2)
public class TakeOrderActivity extends BaseActivity implements ActionStatusView {

    @Bind(R.id.pdv)
    PullDownView pdv; //下拉拒绝
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_start)
    TextView tv_start;
    @Bind(R.id.tv_end)
    TextView tv_end;
    @Bind(R.id.ll_take)
    LinearLayout ll_take;
    @Bind(R.id.tv_countdown)
    TextView tv_countdown; //倒计时
    @Bind(R.id.iv_booking)
    ImageView iv_booking;

    private OrderResponse orderResponse; //订单信息
    private OrderPresenter presenter;

    private boolean orderTaken = false; //订单是否已被处理（接单、拒单等）

    private CountDownTimer countDownTimer; //倒计时
    private Observable<RxMsg> rxSubscription;

    //启动当前Activity
    public static void launchTakeOrder(OrderResponse response) {
        // Only one order screen is kept: an open one is finished first, and its onDestroy may
        // refuse its unhandled order. With a null response nothing new is started.
        if (ActivityStack.getInstance().currentActivity() instanceof TakeOrderActivity) {
            ActivityStack.getInstance().currentActivity().finish();
        }
        if (response != null) {
            Intent intent = new Intent(ActivityStack.getInstance().currentActivity(), TakeOrderActivity.class);
            intent.putExtra("response", response);
            ActivityStack.getInstance().currentActivity().startActivity(intent);
            ActivityStack.getInstance().currentActivity().overridePendingTransition(R.anim.scale_zero_to_full, 0);
        }
    }

    //派单类型是否为"1"
    private boolean isSmartDispatch() {
        String dispatchType = orderResponse.getDispatchtype();
        // A null dispatch type counts as not smart dispatch.
        if ("1".equals(dispatchType)) {
            return true;
        }
        return false;
    }

    private void bindOrderInfo() {
        //预约时间
        String reserver = orderResponse.getReserver();
        // Values other than "0" and "1" leave tv_time and iv_booking as laid out.
        if ("0".equals(reserver)) { //实时单
            iv_booking.setVisibility(View.GONE);
            tv_time.setText(orderResponse.getOrderTime());
        } else if ("1".equals(reserver)) { //预约单
            iv_booking.setVisibility(View.VISIBLE);
            tv_time.setText(orderResponse.getShuttletime());
        }

        //起点
        String startPoint;
        if(TextUtils.isEmpty(orderResponse.getSaddr())){
            startPoint="无";
        }else {
            startPoint=orderResponse.getSaddr();
        }
        tv_start.setText(startPoint);

        //终点
        String endPoint;
        if(TextUtils.isEmpty(orderResponse.getDaddr())){
            endPoint="无";
        }else {
            endPoint=orderResponse.getDaddr();
        }
        tv_end.setText(endPoint);

        //距离
        String distance;
        if(TextUtils.isEmpty(orderResponse.getDistance())){
            distance="0";
        }else {
            distance=orderResponse.getDistance();
        }
        // Distance is in metres. Empty counts as 0, and non-numeric text throws
        // NumberFormatException. E.g. 850 gives "距离850米" and 2500 gives "距离2.5千米".
        int meters = Integer.valueOf(distance);
        // Any reserver other than "0", including null, gets the reservation prefix.
        String s = "0".equals(orderResponse.getReserver()) ? "" : "预约单，";
        s += "距离" + (meters < 1000 ? meters + "米" : meters / 1000.0 + "千米");

        if (isSmartDispatch()) {
            pdv.setText(s);
            pdv.setListener(new PullDownView.PullListener() {
                @Override
                public void onRefresh() {
                    presenter.refuseOrder(orderResponse.getOrderid());
                    orderTaken = true; //订单已被处理
                }

                @Override
                public void onRefreshDone() {
                }
            });
            startCountdown();
        }

        ll_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before acting, so repeated taps send only one take, and the
                // timer and onDestroy will not refuse afterwards.
                if (!orderTaken) {
                    orderTaken = true; //订单已被处理
                    if (isSmartDispatch()) {
                        // Smart dispatch takes the order through the presenter with the last
                        // uploaded location as JSON. Other orders open TakeGuestActivity directly,
                        // without the presenter.
                        presenter.takeOrder(orderResponse.getOrderid(),
                                com.alibaba.fastjson.JSON.toJSONString(MapUtils.toDriverLocation(UploadLocationService.getLastLocation())));
                    } else {
                        Intent intent = new Intent(TakeOrderActivity.this, TakeGuestActivity.class);
                        intent.putExtra("response", orderResponse);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });

        //语音播报订单信息
        if("0".equals(orderResponse.getReserver())){  // 实时单
            String distanceText = "" + (meters < 1000 ? meters + "米" : meters / 1000.0 + "千米");
            String message = "实时单，距您" + distanceText + "，乘客从" + orderResponse.getSaddr() + "到" + orderResponse.getDaddr();
            ZalroLinApplication.getInstance().speak(message);
        }else if("1".equals(orderResponse.getReserver())){ // 预约单
            String relayTime = RelativeTimeUtils.getRelativeDateTime(orderResponse.getShuttletime());
            String message = "预约单，乘客" + relayTime + "，从" + orderResponse.getSaddr() + "到" + orderResponse.getDaddr();
            ZalroLinApplication.getInstance().speak(message);
        }

    }

    //开启倒计时
    private void startCountdown() {
        // The timer is built once and reused if startCountdown runs again.
        if (countDownTimer == null) {
            // The timer runs 21 s with 1 s ticks. On the first ticks seconds > 17, so ll_take
            // stays disabled while the display counts 3, 2, 1; e.g. 20999 ms left gives 20, shown
            // as "3 S". From 17 down it shows the real seconds and taking is allowed.
            countDownTimer = new CountDownTimer(21 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {  //前几秒不可接单

                    int seconds = (int) (millisUntilFinished / 1000); //毫秒换算成秒

                    if (seconds > 17) {
                        tv_countdown.setText((seconds - 17) + " S");
                        ll_take.setEnabled(false);
                    } else {
                        tv_countdown.setText(seconds + " S");
                        ll_take.setEnabled(true);
                    }

                }

                @Override
                public void onFinish() { //超时自动拒单
                    if (orderTaken) {
                        return;
                    }
                    presenter.refuseOrder(orderResponse.getOrderid());
                    orderTaken = true; //订单已被处理
                }
            };
        }
        countDownTimer.start();
    }

    //在通知栏上显示订单信息
    private void showOrderNotification() {

        RemoteViews remoteViews = new RemoteViews(this.getPackageName(), R.layout.layout_remoteviews);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        Intent contentIntent = new Intent(this, NotificationActivityService.class);
        Intent takeOrderIntent = new Intent(this, TakeOrderService.class); //点击接单
        takeOrderIntent.putExtra("response", orderResponse);
        Intent refuseOrderIntent = new Intent(this, RefuseOrderService.class); //点击拒单
        refuseOrderIntent.putExtra("response", orderResponse);
        refuseOrderIntent.putExtra("refuseByNotify", true); //标识由通知栏拒单

        // All three share getId() as request code but target different services, so they stay
        // distinct PendingIntents. FLAG_UPDATE_CURRENT refreshes their extras when the same order
        // is shown again.
        PendingIntent contentPendingIntent = PendingIntent.getService(this, orderResponse.getId(), contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent takePendingIntent = PendingIntent.getService(this, orderResponse.getId(), takeOrderIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent refusePendingIntent = PendingIntent.getService(this, orderResponse.getId(), refuseOrderIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        remoteViews.setImageViewResource(R.id.img_logo, R.mipmap.push); //logo
        remoteViews.setTextViewText(R.id.text_time, "时间：" + orderResponse.getOrderTime()); //时间
        remoteViews.setTextViewText(R.id.text_start, "起点：" + orderResponse.getSaddr()); //起点
        remoteViews.setTextViewText(R.id.text_end, "终点：" + orderResponse.getDaddr()); //终点
        remoteViews.setOnClickPendingIntent(R.id.layout_notification, contentPendingIntent); //点击通知
        remoteViews.setOnClickPendingIntent(R.id.text_take, takePendingIntent); //点击接单
        remoteViews.setOnClickPendingIntent(R.id.text_refuse, refusePendingIntent); //点击拒单

        builder.setSmallIcon(R.mipmap.push) //消息图标
                .setContentTitle("您有新订单") //消息标题
                .setContentText("订单号：" + orderResponse.getOrderid()) //消息内容
                .setCustomBigContentView(remoteViews); //设置 自定义的通知视图

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(orderResponse.getId(), builder.build()); //根据id刷新通知栏数据

    }

    @Override
    public Presenter createPresenter() {
        // The presenter is created lazily, so repeated calls share one instance.
        if (presenter == null) {
            presenter = new OrderPresenter();
        }
        return presenter;
    }

    @Override
    protected void initView(View root) {

        //订单信息
        orderResponse = (OrderResponse) getIntent().getSerializableExtra("response");
        if (orderResponse == null || orderResponse.getOrderid() == null) {
            finish();
        }

        //系统栏
        StatusBarHelper.setStatusBarColor(this, getResources().getColor(R.color.wallet_green_bg), 0);

        //在通知栏上显示订单信息
        showOrderNotification();

        //将订单信息显示到界面上
        bindOrderInfo();

        //通过通知栏接单时收到消息
        rxSubscription = EventBus.getInstance().subscribe("take_by_notification", RxMsg.class);
        // Any message on this channel marks the order handled, so onDestroy will not refuse it.
        // The message content is not checked.
        rxSubscription.subscribe(new Action1() {
            @Override
            public void call(Object rxMsg) {
                orderTaken = true;
            }
        });

    }

    @Override
    public void showError(String error) {

        ToastUtils.showToast(this, error); //Toast提示

        finish(); //结束TakeOrderActivity

    }

    //拒单成功
    @Override
    public void showMessage(String orderId) {

        // Results for other order ids are ignored, and orderId must not be null.
        if (orderId.equals(orderResponse.getOrderid())) { //判断是否是当前被处理的订单

            ToastUtils.showToast(this, "拒单成功"); //Toast提示

            finish(); //结束TakeOrderActivity

        }

    }

    @Override
    public void showNotice(String errorMsg) {

        ToastUtils.showToast(this, errorMsg);

        finish();

    }

    @Override
    public void finish() { //结束页面时的动画设置
        super.finish();
        // Every finish, including those from presenter callbacks, plays the shrink-out animation.
        overridePendingTransition(0, R.anim.scale_full_to_none);
    }

    //接单成功
    @Override
    public void hideLoading() {
        //跳转不同的页面
        if("0".equals(orderResponse.getReserver())){  //实时单
            /*保存订单id到sp*/
            PreferenceHelper.putString(this,"default","KEY_CURRENT_ORDER_ID",orderResponse.getOrderid());
            // Only real-time orders store their id as the current order before moving on.
            Intent intent=new Intent(this,TakeGuestActivity.class);
            intent.putExtra("response",orderResponse);
            startActivity(intent);

        }else if("1".equals(orderResponse.getReserver())){ //预约单

            String message = "您已成功接到尾号" +
                    orderResponse.getRidertel().substring(orderResponse.getRidertel().length()-4,orderResponse.getRidertel().length()).replace(""," ") +
                    "乘客的预约订单，请务必在" + RelativeTimeUtils.getRelativeDateTime(orderResponse.getShuttletime()) +
                    "前到达指定接驳点，建议先联系乘客确认上车时间和上车地点。";
            ZalroLinApplication.getInstance().speak(message);
            Intent intent=new Intent(TakeOrderActivity.this, MyMarchActivity.class);
            startActivity(intent);

        }

        finish(); //结束TakeOrderActivity

    }

    //虚拟返回键
    @Override
    public void onBackPressed() {

    }

    //实体返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed here and in onBackPressed, so the page ends only by taking, refusing,
        // timing out or a presenter callback.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //拦截返回键

            //直接返回true即可拦截返回键

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() { //释放资源

        //关闭倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        //订单未被处理
        if (isSmartDispatch() && !orderTaken) {

            Intent intent=new Intent(this,RefuseOrderService.class);
            intent.putExtra("response",orderResponse);
            startService(intent);

        }

        //取消通知栏上的订单通知
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // This uses the same id as notify in showOrderNotification, so only this order's
        // notification is removed.
        manager.cancel(orderResponse.getId());

        //解订阅
        EventBus.getInstance().unsubscribe("take_by_notification", rxSubscription);

        super.onDestroy();
    }

}
