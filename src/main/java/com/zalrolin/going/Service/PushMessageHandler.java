/*
 * Handles incoming instant-messaging pushes for a driver app: it keeps only messages from the
 * sender "evgeekadmin", Base64-decodes each text element into JSON, and branches on its "code"
 * field. For order pushes (code 4), reportOrderPush tells the server the push arrived.
 * handleOrderDispatch then uses the server's time, or the phone's time if that call fails, to
 * either open the take-order screen or upload timing details through sendPushInfo. The other codes
 * post EventBus events, speak prompts, vibrate, show a cancel dialog or report location-service
 * diagnostics. All branches share the context and the lazily recreated api field.
 */
package com.zalrolin.going.Service;

import rx.Subscriber;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.alibrary.manager.ActivityStack;
import com.zalrolin.alibrary.util.AppUtils;
import com.zalrolin.alibrary.util.LocationUtils;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Push.DestChange;
import com.zalrolin.going.Bean.Push.PushData;
import com.zalrolin.going.Bean.Push.StateChange;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.Bean.Response.PayMessage;
import com.zalrolin.going.Bean.Response.RedBagMessage;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Bean.RxMsg;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.VibrateUtils;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;
import com.zalrolin.going.Views.Activity.Service.GuestUpActivity;
import com.zalrolin.going.Views.Activity.Service.TakeGuestActivity;
import com.zalrolin.going.Views.Activity.TakeOrder.TakeOrderActivity;
import com.zalrolin.going.Views.dialog.OrderCancelDialog;
import com.zalrolin.going.api2.OrderStatRequest;
import com.zalrolin.going.api.service.OrderStatApi;
import com.zalrolin.going.report.ReportEvent;
import com.zalrolin.going.report.ReportManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 推送通知
 */
public class PushMessageHandler implements TIMMessageListener {
    /**
     * Context given at construction; used for permission checks, the app version name, system
     * services, preferences and string resources.
     */
    private Context context;

    /**
     * Created in the constructor; reportOrderPush and sendPushInfo recreate it if it has become
     * null before use.
     */
    private OrderStatApi api;

    /**
     * Checked only when a code 20 push asks for location diagnostics; those not granted are logged
     * and reported.
     */
    private String[] requiredPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.REORDER_TASKS,
            Manifest.permission.CAMERA
    };

    public PushMessageHandler(Context context) {
        this.context = context;
        api = new OrderStatRequest();
    }

    /**
     * Turns epoch milliseconds into a "yyyy-MM-dd HH:mm:ss" string in the device's default time
     * zone, building a new formatter on every call.
     */
    private String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        date.setTime(time);
        return sdf.format(date);
    }

    /**
     * Returns the permissions not granted, in input order; the list is empty when every permission
     * is granted.
     */
    private List<String> getUngrantedPermissions(Context context, String[] permissions) {
        List<String> refused = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                refused.add(permission);
            }
        }

        return refused;
    }

    /**
     * Tells the server this order push was received, then always continues to handleOrderDispatch:
     * with the server's sysTime and intervalTime when the reply code is 1, and otherwise, or on
     * error, with the phone clock and an interval of 180000. Because of this, a failed server call
     * does not stop the order screen from opening.
     */
    private void reportOrderPush(final PushData<OrderResponse> orderData) {
        if (api == null) {
            api = new OrderStatRequest();
        }

        // Raw Subscriber: onNext casts each emitted object to ResultInfo and passes it to
        // onResult; onCompleted does nothing.
        api.receivePush(orderData.getMsg().getOrderid(), new Subscriber() {
            public void onResult(ResultInfo<Map<String, Long>> result) {
                if (result.getMsg().getCode() == 1) {
                    long sysTime = result.getRespMap().get("sysTime");
                    long intervalTime = result.getRespMap().get("intervalTime");

                    // 使用服务器时间
                    ReportManager.getInstance().report(new ReportEvent("pushReport接口成功回调code == 1 --> 使用服务器时间", orderData.getMsg().getOrderid(), "司机接到订单", System.currentTimeMillis()));

                    // Server clock and allowed gap both come from the reply's response map, keyed
                    // "sysTime" and "intervalTime".
                    handleOrderDispatch(orderData, sysTime, intervalTime);
                }
                else {
                    // 使用手机时间
                    ReportManager.getInstance().report(new ReportEvent("pushReport接口成功回调code != 1 --> 使用手机时间", orderData.getMsg().getOrderid(), "司机接到订单", System.currentTimeMillis()));
                    // Falls back to the phone clock and a fixed 180000 ms allowed gap.
                    handleOrderDispatch(orderData, System.currentTimeMillis(), 180000);
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ReportManager.getInstance().report(new ReportEvent("pushReport接口失败回调 --> 使用手机时间，异常: " + e.getMessage(), orderData.getMsg().getOrderid(), "司机接到订单", System.currentTimeMillis()));
                // Same fallback as a non-1 reply code, so the error case also reaches the dispatch
                // step.
                handleOrderDispatch(orderData, System.currentTimeMillis(), 180000);

            }

            @Override
            public void onNext(Object o) {
                onResult((ResultInfo) o);
            }

        });
    }

    /**
     * Decides whether to show the take-order screen. An empty or null dispatch type stops after
     * the first report. Type "1" is checked against the time gap. Any other non-empty type opens
     * the screen straight away without a time check.
     */
    private void handleOrderDispatch(PushData<OrderResponse> orderData, long sysTime, long intervalTime) {
        ReportManager.getInstance().report(new ReportEvent("开始订单后续处理", orderData.getMsg().getOrderid(), "司机接到订单", System.currentTimeMillis()));

        if (!TextUtils.isEmpty(orderData.getMsg().getDispatchtype())) {
            ReportManager.getInstance().report(new ReportEvent("订单类型正常", orderData.getMsg().getOrderid(), "司机接到订单", System.currentTimeMillis()));

            if ("1".equals(orderData.getMsg().getDispatchtype())) {
                ReportManager.getInstance().report(new ReportEvent("订单类型: 智能派单", orderData.getMsg().getOrderid(), "司机接到订单", System.currentTimeMillis()));

                // Absolute value, so a push time later than the reference clock counts the same as
                // an earlier one. Example: pushTime 1,000,000 and sysTime 1,150,000 give diffTime
                // 150,000.
                long diffTime = Math.abs(orderData.getMsg().getPushTime() - sysTime);

                ReportManager.getInstance().report(new ReportEvent("推送时间差: " + diffTime + "ms , 规定时间差: " + intervalTime + "ms", orderData.getMsg().getOrderid(), "司机接到订单", System.currentTimeMillis()));

                // Strict comparison: with intervalTime 180000, a diffTime of 150,000 opens the
                // screen, while 180,000 or 200,000 take the upload branch instead.
                if (diffTime < intervalTime) {
                    ReportManager.getInstance().report(new ReportEvent("启动接单界面", orderData.getMsg().getOrderid(), "司机接到订单", System.currentTimeMillis()));

                    // 启动界面
                    TakeOrderActivity.launchTakeOrder(orderData.getMsg());

                } else {
                    ReportManager.getInstance().report(new ReportEvent("订单超过规定时间差，上传时间信息但不开启接单界面", orderData.getMsg().getOrderid(), "司机接到订单", System.currentTimeMillis()));
                    // 不启动界面，上传notice
                    String intervalTimeStr = String.valueOf(intervalTime);
                    String sysTimeStr = String.valueOf(sysTime);
                    String diffTimeStr = String.valueOf(diffTime);
                    String pushTimeStr = String.valueOf(orderData.getMsg().getPushTime());

                    sendPushInfo(orderData, intervalTimeStr, sysTimeStr, diffTimeStr, pushTimeStr);
                }
            } else {
                ReportManager.getInstance().report(new ReportEvent("人工订单不处理时间差，开启接单界面", orderData.getMsg().getOrderid(), "司机接到订单", System.currentTimeMillis()));
                // 启动界面
                TakeOrderActivity.launchTakeOrder(orderData.getMsg());

            }
        }
    }

    /**
     * Uploads the timing details of a push that was too late to show, together with the order id,
     * platform and app version; the outcome is only written to AppLog and nothing is retried.
     */
    private void sendPushInfo(PushData<OrderResponse> orderData, String intervalTimeStr, String sysTimeStr, String diffTimeStr, String pushTimeStr) {
        if (api == null) {
            api = new OrderStatRequest();
        }

        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderData.getMsg().getOrderid());
        params.put("intervalTime", intervalTimeStr);
        params.put("sysTime", sysTimeStr);
        params.put("diffTime", diffTimeStr);
        params.put("pushTime", pushTimeStr);
        // Fixed platform tag sent with every upload.
        params.put("appType", "android");
        params.put("appVersion", AppUtils.getVersionName(context));

        api.receivePushInfo(params, new Subscriber() {

            // A reply code of 1 is logged as success; any other code logs the returned message
            // object.
            public void onMsgResult(Msg msg) {
                if (msg.getMsg().getCode() == 1) {
                    AppLog.log("sendPushInfo Success");
                } else {
                    AppLog.log("sendPushInfo fail Ex: " + msg.getMsg());
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                AppLog.log("sendPushInfo fail Ex: " + e.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // Casts each emitted object to Msg; onCompleted does nothing and onError only
                // logs.
                onMsgResult((Msg) o);
            }
        });
    }

    /**
     * Called with each batch of new messages. When no user is logged in, the whole batch is
     * skipped. Otherwise each text element from the expected sender is decoded and handled on its
     * own.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        if (!ZalroLinApplication.getInstance().isLoggedIn()) {
            return false;
        }

        for (TIMMessage msg : msgs) {
            // Messages from any other sender are ignored entirely, as are non-text elements.
            if ("evgeekadmin".equals(msg.getSender())) {
                for (int i = 0; i < msg.getElementCount(); i++) {
                    TIMElem elem = msg.getElement(i);
                    if (elem instanceof TIMTextElem) { // 文本消息
                        TIMTextElem textElem = (TIMTextElem) elem;
                        String pureMessage = textElem.getText();

                        // Logs the raw text, or the word "null" when it is empty.
                        Log.e("===","收到推送消息(原始)：" + (TextUtils.isEmpty(pureMessage) ? "null" : pureMessage));

                        // Each element has its own try block, so bad Base64, invalid JSON, or a
                        // code that is missing or not a numeric string only prints a stack trace
                        // and moves on to the next element.
                        try {
                            if (TextUtils.isEmpty(pureMessage)) {
                                // An empty element is skipped before any decoding.
                                continue;
                            }
                            // decode
                            byte[] data = Base64.decode(pureMessage, Base64.NO_WRAP);
                            String result = new String(data, "utf-8");

                            if (!TextUtils.isEmpty(result)) {
                                Log.e("==="," 收到推送消息(解密)：" + result);
                            }

                            JSONObject json = new JSONObject(result);
                            // The "code" value must be a JSON string of digits: a missing value or
                            // a JSON number throws and lands in the catch. Codes not listed below
                            // match no case and do nothing.
                            switch (Integer.valueOf((String) json.opt("code"))) {
                                case 4: // 订单接驾
                                    // Parsed a second time with Gson into the typed push wrapper,
                                    // so the order fields can be read.
                                    PushData<OrderResponse> orderData = new Gson().fromJson(result, new TypeToken<PushData<OrderResponse>>() {
                                    }.getType());

                                    // Records the raw, still-encoded push text against the order
                                    // id.
                                    ReportManager.getInstance().report(
                                            new ReportEvent(
                                                    pureMessage,
                                                    orderData.getMsg().getOrderid(),
                                                    "司机接到订单",
                                                    System.currentTimeMillis()
                                            )
                                    );

                                    reportOrderPush(orderData);


                                    // When the app is in the background, its saved task is moved
                                    // to the front, so that a screen launched for the order can be
                                    // seen.
                                    if (AppUtils.isAppInBackground(context.getApplicationContext())) {
                                        // 把自身的Task置于前台
                                        ActivityManager am = (ActivityManager) context
                                                .getSystemService(Context.ACTIVITY_SERVICE);
                                        am.moveTaskToFront(MainActivity_new.getSavedTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
                                    }

                                    break;
                                case 6:// 管理后台消息
                                    // Marks an unread message in the "default" preferences,
                                    // notifies listeners through the "receive_message" event,
                                    // speaks a prompt and vibrates for 1000 ms.
                                    PreferenceHelper.putBoolean(context, "default", "KEY_HAVE_MESSAGE_NO_READ", true);
                                    EventBus.getInstance().post("receive_message", new RxMsg());
                                    ZalroLinApplication.getInstance().speak(context.getString(R.string.speak_text_receive_new_order));
                                    VibrateUtils.vibrate(context,1000L);
                                    break;
                                case 3:// 状态变化
                                    PushData<StateChange> stateData = new Gson().fromJson(result, new TypeToken<PushData<StateChange>>() {
                                    }.getType());
                                    // Only os01, os06 and os07 pass this check, and of those only
                                    // os07 triggers any action below.
                                    if(Arrays.asList(new String[]{"os01","os06","os07"}).contains(stateData.getMsg().getOrderState())){//只处理os01|os06|os07
                                        if("os07".equals(stateData.getMsg().getOrderState())){//乘客取消订单
                                            // With no current activity, a passenger cancellation
                                            // produces no speech and no dialog.
                                            if (ActivityStack.getInstance().currentActivity() != null) {
                                                // 接乘客|乘客上车
                                                String currentActivityName = ActivityStack.getInstance().currentActivity().getClass().getSimpleName();
                                                // Only when the top screen is the pick-up or
                                                // passenger-on-board screen: the stored current
                                                // order id is cleared and that screen is finished.
                                                if (currentActivityName.equals(TakeGuestActivity.class.getSimpleName()) || currentActivityName.equals(GuestUpActivity.class.getSimpleName())) {
                                                    // 清除当前订单
                                                    PreferenceHelper.putString(ZalroLinApplication.getInstance(), "default", "KEY_CURRENT_ORDER_ID", "");
                                                    ActivityStack.getInstance().finishCurrent();
                                                }
                                                ZalroLinApplication.getInstance().speak(context.getString(R.string.speak_text_order_canceled_by_passenger));
                                                String messageInfo = "";
                                                // A haveMoney value of "0" gives the plain
                                                // cancellation text. Any other value, including
                                                // null, adds the line saying the empty-trip
                                                // compensation has reached the wallet.
                                                if("0".equals(stateData.getMsg().getHaveMoney())){//未支付
                                                    messageInfo = "非常抱歉，乘客取消了订单";
                                                }else{
                                                    messageInfo = "非常抱歉，乘客取消了订单\n空驶补偿费已经到账，请至钱包查看";
                                                }
                                                // The dialog is attached to whichever activity
                                                // ActivityStack reports as current after the finish
                                                // step above.
                                                OrderCancelDialog.getInstance().showMessage(ActivityStack.getInstance().currentActivity(),messageInfo);
                                            }
                                        }
                                    }

                                    break;
                                case 20:// 上报定位状态
                                    // Diagnostics are gathered only while UploadLocationService is
                                    // running; otherwise only the running flag is logged.
                                    boolean running = AppUtils.isServiceRunning(context, UploadLocationService.class);
                                    AppLog.log("running: " + running);

                                    if (running) {
                                        List<String> refusedPermissions = getUngrantedPermissions(context, requiredPermissions);

                                        AppLog.log("lastRightLocationTime: " + UploadLocationService.lastLocationTime);
                                        AppLog.log("lastErrorLocationTime: " + UploadLocationService.lastErrorTime);
                                        AppLog.log("lastUploadTime: " + UploadLocationService.lastUploadTime);
                                        AppLog.log("lastUploadSuccessTime: " + UploadLocationService.lastUploadSuccessTime);
                                        AppLog.log("isGpsEnabled: " + LocationUtils.isGpsEnabled(context));
                                        AppLog.log("isLocationEnabled: " + LocationUtils.isLocationEnabled(context));
                                        AppLog.log("refusedPermissions: " + refusedPermissions.toString());

                                        // Each diagnostic is reported as its own event with an
                                        // empty order id and an empty title, using the same values
                                        // just logged.
                                        ReportManager.getInstance().report(new ReportEvent("lastRightLocationTime: " + formatTime(UploadLocationService.lastLocationTime),"","",System.currentTimeMillis()));
                                        ReportManager.getInstance().report(new ReportEvent("lastErrorLocationTime: " + formatTime(UploadLocationService.lastErrorTime),"","",System.currentTimeMillis()));
                                        ReportManager.getInstance().report(new ReportEvent("lastUploadTime: " + formatTime(UploadLocationService.lastUploadTime),"","",System.currentTimeMillis()));
                                        ReportManager.getInstance().report(new ReportEvent("lastUploadSuccessTime: " + formatTime(UploadLocationService.lastUploadSuccessTime),"","",System.currentTimeMillis()));
                                        ReportManager.getInstance().report(new ReportEvent("isGpsEnabled: " + LocationUtils.isGpsEnabled(context),"","",System.currentTimeMillis()));
                                        ReportManager.getInstance().report(new ReportEvent("isLocationEnabled: " + LocationUtils.isLocationEnabled(context),"","",System.currentTimeMillis()));
                                        ReportManager.getInstance().report(new ReportEvent("refusedPermissions: " + refusedPermissions.toString(),"","",System.currentTimeMillis()));
                                    }
                                    break;
                                case 8://乘客修改目的地
                                    PushData<DestChange> destData = new Gson().fromJson(result, new TypeToken<PushData<DestChange>>() {
                                    }.getType());
                                    // The destination change is posted only when some activity is
                                    // current; otherwise it is dropped.
                                    if (ActivityStack.getInstance().currentActivity() != null) {
                                        EventBus.getInstance().post("change_dest_success", destData.getMsg());
                                    }

                                    break;

                                case 11://订单支付消息
                                    PushData<PayMessage> payData = new Gson().fromJson(result, new TypeToken<PushData<PayMessage>>() {
                                    }.getType());
                                    RxMsg payRxMsg = new RxMsg();
                                    // Only the paid order's id is forwarded, as the RxMsg message
                                    // of "order_pay_done".
                                    payRxMsg.setMessage(payData.getMsg().getOrderId());
                                    EventBus.getInstance().post("order_pay_done", payRxMsg);
                                    break;
                                case 10://红包消息
                                    PushData<RedBagMessage> redBagMsg = new Gson().fromJson(result, new TypeToken<PushData<RedBagMessage>>() {
                                    }.getType());
                                    RxMsg redBagRxMsg = new RxMsg();
                                    // Forwards the red packet value from the push, then announces
                                    // it by speech.
                                    redBagRxMsg.setMessage(redBagMsg.getMsg().getRedPacket());
                                    EventBus.getInstance().post("red_bag_num_change", redBagRxMsg);
                                    ZalroLinApplication.getInstance().speak("您有一个红包，请注意查收！");
                                    break;
                            }
                        } catch (Exception e) {
                            // Errors are only printed; the loop continues with the next element
                            // and message.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Returns false for every batch that is processed, just as for the logged-out case above.
        return false;
    }

}
