package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.MarchOrder;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarchOrderApi implements com.zalrolin.going.api.service.MarchOrderApi {
    private Observable<ResultInfo<MarchOrder>> firstOrderCall;
    private Observable<ResultInfo<MarchOrder>> secondOrderCall;

    @Override
    public void loadMarchOrders(Subscriber<ResultInfo<MarchOrder>> callback) {
        firstOrderCall.subscribe(callback);
    }

    @Override
    public void sendMarchOrderQuery(HashMap<String, String> orderMaps) {
        firstOrderCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getOrderCheckInfo(SessionManager.getToken(), orderMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void loadMarchOrderDetail(Subscriber<ResultInfo<MarchOrder>> callback) {
        secondOrderCall.subscribe(callback);
    }

    @Override
    public void sendMarchOrderDetailQuery(HashMap<String, String> orderMaps) {
        secondOrderCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getWalletOrderDetail(SessionManager.getToken(), orderMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
