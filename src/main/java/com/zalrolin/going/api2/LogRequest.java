/*
 * Uploads a log string with the session token.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import rx.schedulers.Schedulers;

public class LogRequest implements com.zalrolin.going.api.service.LogApi {
    @Override
    public Observable<Msg> uploadLog(String logList) {
        // Both subscribeOn and observeOn use io, so the subscriber is called off the main thread
        // and must switch threads itself before touching views.
        return RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .uploadLog(SessionManager.getToken(), logList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }
}
