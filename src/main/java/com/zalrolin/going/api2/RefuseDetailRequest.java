package com.zalrolin.going.api2;

import rx.Observable;
import rx.Subscriber;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.RefuseDetail;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;
import com.zalrolin.going.api.service.RefuseDetailApi;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Splits the refuse-detail lookup into assembling and subscribing, with the request field carrying
 * the Observable between them. The assembled chain works on the io scheduler and hands the
 * ResultInfo to the Subscriber on the Android main thread.
 */
public class RefuseDetailRequest implements RefuseDetailApi{
    // built by sendRefuseDetailQuery, subscribed by loadRefuseDetail
    private Observable<ResultInfo<RefuseDetail>> request;
    @Override
    public void loadRefuseDetail(Subscriber<ResultInfo<RefuseDetail>> subscriber) {
        // Requires sendRefuseDetailQuery to have run first, otherwise request is null and this
        // throws NullPointerException. Calling again resubscribes the stored Observable.
        request.subscribe(subscriber);
    }

    @Override
    public void sendRefuseDetailQuery(HashMap<String, String> body) {
        // A later call replaces the stored Observable, so loadRefuseDetail always uses the most
        // recent body and the token read at this moment.
        request=RetrofitManager.getInstance().getService(DriverApi.class)
                .queryRefuseInfo(SessionManager.getToken(),body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
