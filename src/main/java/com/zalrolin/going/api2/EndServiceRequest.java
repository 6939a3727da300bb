/*
 * Ends a service in two steps: sendEndService builds the request observable from the map and the
 * token read at that moment, then stores it, and loadEndService later subscribes a callback to it.
 * send must run before load, and load always uses the observable from the latest send.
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

public class EndServiceRequest implements com.zalrolin.going.api.service.EndServiceApi {
    private Observable<Msg> endServiceCall;
    @Override
    public void loadEndService(Subscriber<Msg> callback) {
        endServiceCall.subscribe(callback);
    }

    @Override
    public void sendEndService(HashMap<String, String> endServiceMaps) {
        endServiceCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .endService(SessionManager.getToken(), endServiceMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
