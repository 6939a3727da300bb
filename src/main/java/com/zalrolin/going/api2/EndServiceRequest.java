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

public class EndServiceRequest implements com.zalrolin.going.api.service.EndServiceApi {
    private Observable<Msg> msgCall;
    @Override
    public void loadEndService(Subscriber<Msg> callback) {
        msgCall.subscribe(callback);
    }

    @Override
    public void sendEndService(HashMap<String, String> msgMaps) {
        msgCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .endService(SessionManager.getToken(), msgMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
