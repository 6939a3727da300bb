/*
 * Driver qualification calls: changing the order type, updating and reading the current state, and
 * reading qualification details. Two methods return observables for the caller to subscribe to,
 * while the two load methods subscribe the given Subscriber themselves and return nothing.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.DriverQualificationsStatus;
import com.zalrolin.going.Bean.Response.State;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api2.base.BaseApi;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DriverQualificationApi extends BaseApi implements com.zalrolin.going.api.service.DriverQualificationApi {

    @Override
    public Observable<Msg> updateOrderType(String orderType) {
        return applySchedulers(getApi().updateOrderType(getToken(), orderType));
    }

    @Override
    public Observable<ResultInfo<DriverQualificationsStatus>> updateCurrentState(HashMap<String, String> updateMaps) {
        // Unlike updateOrderType, this chain is built by hand: io for the request and the main
        // thread for delivery, with the token taken from SessionManager.
        return RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .updateCurrentState(SessionManager.getToken(), updateMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void loadQualificationState(Subscriber<ResultInfo<State>> callback) {
        // Subscribes straight away, so calling this starts the request; the callback's onNext or
        // onError runs on the main thread.
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getCurrentState(SessionManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void loadQualificationInfo(Subscriber<ResultInfo<Map<String, String>>> callback) {
        // Same pattern as loadQualificationState, but the reply is a plain string map rather than
        // a typed bean.
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getDriverState(SessionManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
