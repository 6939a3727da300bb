/*
 * Loads an order's detail and the driver's income for it in parallel from one shared parameter
 * map, and sends payment reminders. The detail result arrives as an Android Pair: first holds the
 * order detail and second the income detail.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import android.util.Pair;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.FinishOrderDetail;
import com.zalrolin.going.Bean.Response.OrderDetail;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class OrderDetailApi implements com.zalrolin.going.api.service.OrderDetailApi {

    /**
     * Each inner call has its own subscribeOn(io), so the two requests run on separate io workers
     * instead of one after the other.
     */
    @Override
    public Observable<Pair<ResultInfo<OrderDetail>, ResultInfo<FinishOrderDetail>>> fetchOrderDetailPair(HashMap<String, String> orderMaps) {
        // Both requests run together and their results are combined into one pair
        return Observable.zip(RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getOrderDetail(SessionManager.getToken(), orderMaps)
                .subscribeOn(Schedulers.io()),
                RetrofitManager.getInstance()
                        .getService(DriverApi.class)
                        .getDriverIncome(SessionManager.getToken(), orderMaps)
                        .subscribeOn(Schedulers.io()),
                new Func2<ResultInfo<OrderDetail>, ResultInfo<FinishOrderDetail>,
                        Pair<ResultInfo<OrderDetail>, ResultInfo<FinishOrderDetail>>>() {
                    @Override
                    public Pair<ResultInfo<OrderDetail>, ResultInfo<FinishOrderDetail>> call(ResultInfo<OrderDetail> orderInfo, ResultInfo<FinishOrderDetail> finishInfo) {
                        // orderInfo goes to first and finishInfo to second, and callers read them
                        // in that order.
                        return new Pair<ResultInfo<OrderDetail>, ResultInfo<FinishOrderDetail>>(orderInfo, finishInfo);
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void remindPayment(HashMap<String, String> remindMaps, Subscriber<Msg> callback) {
        // Subscribes at once; the callback gets the reply on the main thread.
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .remindPayment(SessionManager.getToken(), remindMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
