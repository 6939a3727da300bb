/*
 * Splits the reach-destination request into an assembling step and a subscribing step that share
 * the request field. The assembled chain runs its work on the io scheduler and delivers the Msg on
 * the Android main thread.
 */
package com.zalrolin.going.api2;

import rx.Observable;
import rx.Subscriber;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;
import com.zalrolin.going.api.service.ReachDestinationApi;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReachDestinationRequest implements ReachDestinationApi {
    // built by sendReachDestination, subscribed by loadReachDestination
    private Observable<Msg> request;

    @Override
    public void loadReachDestination(Subscriber<Msg> subscriber) {
        // Needs a prior sendReachDestination, or request is null and this throws
        // NullPointerException. Each call subscribes the same stored Observable again.
        request.subscribe(subscriber);
    }

    @Override
    public void sendReachDestination(HashMap<String, String> body) {
        // Replaces any earlier Observable. The token is read here, so the request uses the token
        // present at send time, not at load time.
        request=RetrofitManager.getInstance().getService(DriverApi.class)
                .reachDestination(SessionManager.getToken(),body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
