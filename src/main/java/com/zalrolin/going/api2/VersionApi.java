/*
 * Fetches version info with a fixed request map, unlike VersionUpdateApi, which takes its map from
 * the caller.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.VersionInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionApi implements com.zalrolin.going.api.service.VersionApi {
    @Override
    public Observable<ResultInfo<VersionInfo>> fetchVersion() {
        Map<String, String> versionMaps = new HashMap<>();
        // versionType is always sent as the text "0", which String.valueOf makes from the int.
        versionMaps.put("versionType", String.valueOf(0));

        // The caller must subscribe; the result arrives on the main thread.
        return RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getVersionInfo(SessionManager.getToken(), versionMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
