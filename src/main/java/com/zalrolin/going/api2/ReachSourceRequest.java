/*
 * Splits the reach-source request into an assembling step and a subscribing step that share the
 * request field. The assembled chain runs its work on the io scheduler and delivers the Msg on the
 * Android main thread.
 */
package com.zalrolin.going.api2;

import rx.Observable;
import rx.Subscriber;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;
import com.zalrolin.going.api.service.ReachSourceApi;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReachSourceRequest implements ReachSourceApi {
    // built by sendReachSource, subscribed by loadReachSource
    private Observable<Msg> request;
    @Override
    public void loadReachSource(Subscriber<Msg> subscriber) {
        // Needs a prior sendReachSource, or request is null and this throws NullPointerException.
        // Repeated calls subscribe the same stored Observable again.
        request.subscribe(subscriber);
    }

    @Override
    public void sendReachSource(HashMap<String, String> body) {
        // Overwrites any earlier Observable and captures the token at send time, so only the
        // latest body and token are used.
        request=RetrofitManager.getInstance().getService(DriverApi.class)
                .reachSource(SessionManager.getToken(),body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
