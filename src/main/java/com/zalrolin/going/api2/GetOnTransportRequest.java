/*
 * Sends the get-on-transport request in two calls: sendGetOnTransport builds an observable from
 * the map and the token read at that moment and stores it, and loadGetOnTransport subscribes a
 * callback to it, with results on the main thread.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetOnTransportRequest implements com.zalrolin.going.api.service.GetOnTransportApi {
    /**
     * Holds the observable from the most recent send; calling load twice subscribes to the same
     * stored chain twice.
     */
    private Observable<Msg> getOnTransportCall;

    @Override
    public void loadGetOnTransport(Subscriber<Msg> callback) {
        getOnTransportCall.subscribe(callback);
    }

    @Override
    public void sendGetOnTransport(HashMap<String, String> getOnMaps) {
        getOnTransportCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getOnTransport(SessionManager.getToken(), getOnMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
