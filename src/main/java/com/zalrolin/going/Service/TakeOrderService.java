/*
 * Accepts or refuses an order through the driver API and then routes the driver to the next
 * screen. onStartCommand reads the order from the start intent and calls the static takeOrder when
 * the network is up; RefuseOrderService calls the static refuseOrder. Both methods send the order
 * id with the session token, run the request on the io scheduler and handle the reply on the main
 * thread. The orderResponse field is written by onStartCommand, but the static methods use only
 * their parameter.
 */
package com.zalrolin.going.Service;

import rx.Subscriber;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zalrolin.alibrary.bus.EventBus;
import com.zalrolin.alibrary.manager.ActivityStack;
import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.alibrary.util.AppUtils;
import com.zalrolin.alibrary.util.NetworkUtils;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.OrderResponse;
import com.zalrolin.going.Bean.RxMsg;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Service.TakeGuestActivity;
import com.zalrolin.going.Views.Activity.TakeOrder.TakeOrderActivity;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;

public class TakeOrderService extends Service {

    /**
     * Holds the order from the latest non-null start intent.
     */
    private OrderResponse orderResponse;

    /**
     * Posts on "take_by_notification" before the request, then launches TakeOrderActivity with
     * null on every reply or error. A reply with code 1 opens TakeGuestActivity for this order;
     * any other code shows a toast saying another driver already took it.
     */
    public static void takeOrder(final OrderResponse orderResponse){
        EventBus.getInstance().post("take_by_notification",new RxMsg());
        HashMap<String,String> params = new HashMap<>();
        // orderResponse must be non-null, because its id is read before any request is made.
        params.put("orderid",orderResponse.getOrderid());
        RetrofitManager.getInstance().getService(DriverApi.class)
                .takeOrder(SessionManager.getToken(),params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Msg>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        TakeOrderActivity.launchTakeOrder(null);
                    }

                    @Override
                    public void onNext(Msg msg) {
                        TakeOrderActivity.launchTakeOrder(null);
                        if(msg.getMsg().getCode()==1){
                            // The current activity from ActivityStack is used as the context and
                            // launcher, so one must exist when the reply arrives.
                            Intent serviceIntent = new Intent(ActivityStack.getInstance().currentActivity(), TakeGuestActivity.class);
                            serviceIntent.putExtra("response",orderResponse);
                            ActivityStack.getInstance().currentActivity().startActivity(serviceIntent);
                        }else{
                            ToastUtils.showToast(ZalroLinApplication.getInstance(),"已被其他司机接单");
                        }
                    }
                });
    }

    /**
     * Sends the refusal; isFromNotify decides whether TakeOrderActivity is relaunched with null on
     * both the error path and the reply path.
     */
    public static void refuseOrder(OrderResponse orderResponse,boolean isFromNotify) {

        HashMap<String,String> params = new HashMap<>();
        params.put("orderid",orderResponse.getOrderid());
        RetrofitManager.getInstance().getService(DriverApi.class)
                .refuseOrderState(SessionManager.getToken(),params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Msg>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(isFromNotify){
                            TakeOrderActivity.launchTakeOrder(null);
                        }
                        ToastUtils.showToast(ZalroLinApplication.getInstance(),"拒单成功");
                    }

                    @Override
                    public void onNext(Msg msg) {
                        if(isFromNotify){
                            TakeOrderActivity.launchTakeOrder(null);
                        }
                        if(msg.getMsg().getCode()==1){
                            ToastUtils.showToast(ZalroLinApplication.getInstance(),"拒单成功");
                        }else{
                            ToastUtils.showToast(ZalroLinApplication.getInstance(),"拒单成功");
                        }
                    }
                });
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; binding gets null.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent!=null){
            orderResponse = (OrderResponse) intent.getSerializableExtra("response");
            AppUtils.collapseStatusBar(this);
            // The take request is sent only when a connection exists; otherwise only a network
            // error toast appears.
            if (NetworkUtils.isNetworkConnected(this)) {
                takeOrder(orderResponse);
            } else {
                ToastUtils.showToast(this,getString(R.string.error_net));
            }
        }

        return super.onStartCommand(intent, START_FLAG_REDELIVERY, startId);
    }


}
