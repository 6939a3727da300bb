/*
 * Sends the push-related requests through the DriverApi service from RetrofitManager with the
 * session token from SessionManager. The caller's Subscriber is subscribed immediately. Work runs
 * on the io scheduler, and results are delivered on the Android main thread.
 */
package com.zalrolin.going.api2;

import rx.Subscriber;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;
import com.zalrolin.going.api.service.OrderStatApi;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderStatRequest implements OrderStatApi {
    @Override
    public void receivePushInfo(Map<String,String> body, Subscriber<Msg> subscriber) {
        RetrofitManager.getInstance().getService(DriverApi.class)
                .receivePushInfo(SessionManager.getToken(),body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
    @Override
    public void receivePush(String orderId,Subscriber<ResultInfo<Map<String,Long>>> subscriber) {
        // Builds a one-entry body from the id, so orderId "42" is sent as {orderid=42}. The key is
        // the lowercase "orderid". A null orderId is stored as a null value, since HashMap permits
        // it.
        Map<String,String> body=new HashMap<>();
        body.put("orderid",orderId);
        RetrofitManager.getInstance().getService(DriverApi.class)
                .receivePush(SessionManager.getToken(),body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
