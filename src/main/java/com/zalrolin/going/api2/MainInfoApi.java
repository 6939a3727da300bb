/*
 * Supplies data for the HomeApi interface: the driver's income summary through the inherited
 * scheduler helper, and promotion info through a hand-built Retrofit chain.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.MainInfo;
import com.zalrolin.going.Bean.Response.PromotionInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api2.base.BaseApi;
import com.zalrolin.going.api.DriverApi;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainInfoApi extends BaseApi implements com.zalrolin.going.api.service.HomeApi {

    @Override
    public Observable<ResultInfo<MainInfo>> fetchMainInfo() {
        // fetchMainInfo maps onto the service's income detail call, not onto a separately named
        // main-info call.
        return applySchedulers(getApi().getDriverIncomeDetail(getToken()));
    }

    @Override
    public Observable<ResultInfo<PromotionInfo>> fetchPromotionInfo() {
        // Here the token comes from SessionManager rather than the inherited getToken, with io for
        // the request and the main thread for the result.
        return RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getPromotionInfo(SessionManager.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
