/*
 * Evaluates a trip in two steps: sendEvaluateTrip only stores a configured observable built from
 * the evaluation map and the token read at send time, and loadEvaluateTrip subscribes the caller's
 * Subscriber to whatever was stored last. The field is null until the first send, so send has to
 * come first.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluateTripRequest implements com.zalrolin.going.api.service.EvaluateTripApi {
    private Observable<Msg> evaluateTripCall;
    @Override
    public void loadEvaluateTrip(Subscriber<Msg> callback) {
        evaluateTripCall.subscribe(callback);
    }

    @Override
    public void sendEvaluateTrip(HashMap<String, String> evaluateMaps) {
        evaluateTripCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .evaluateTrip(SessionManager.getToken(), evaluateMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
