/*
 * Fetches statistics info for the session token.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.StatisInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StatisApi implements com.zalrolin.going.api.service.StatisApi {
    @Override
    public Observable<ResultInfo<StatisInfo>> fetchStatis() {
        // Returns the chain unsubscribed, with io for the request and the main thread for the
        // result, so a subscriber can update views directly.
        return RetrofitManager.getInstance().getService(DriverApi.class)
                .getStatisInfo(SessionManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
