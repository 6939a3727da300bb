/*
 * Uploads a map of driver location fields with the session token and returns the call for the
 * caller to subscribe to.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DriverLocationRequest implements com.zalrolin.going.api.service.DriverLocationApi {
    @Override
    public Observable<Msg> uploadDriverLocation(Map<String, String> locationMaps) {
        // The map is forwarded as given, so its keys must already be the ones the service expects;
        // the request runs on io and the result arrives on the main thread.
        return RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .uploadDriverLocation(SessionManager.getToken(), locationMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
