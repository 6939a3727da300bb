/*
 * Fetches car information for the current session straight from the Retrofit service, without
 * going through the shared base class.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.CarInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CarInfoApi implements com.zalrolin.going.api.service.CarInfoApi {
    @Override
    public Observable<ResultInfo<CarInfo>> fetchCarInfo() {
        // The chain is only configured here, so the caller must subscribe to get a result; the
        // request runs on io and the result reaches the subscriber on the Android main thread.
        return RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getCarInfo(SessionManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
