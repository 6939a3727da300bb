/*
 * Checks the app version in two steps: checkVersion stores an observable built from the caller's
 * map and the token read at that moment, and loadVersion subscribes a callback to it. loadVersion
 * relies on checkVersion having run, because versionCall is null before that.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.VersionInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionUpdateApi implements com.zalrolin.going.api.service.VersionCallApi {
    private Observable<ResultInfo<VersionInfo>> versionCall;

    @Override
    public void loadVersion(Subscriber<ResultInfo<VersionInfo>> callback) {
        versionCall.subscribe(callback);
    }

    @Override
    public void checkVersion(HashMap<String, String> versionMaps) {
        versionCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getVersionInfo(SessionManager.getToken(), versionMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
