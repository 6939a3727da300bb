/*
 * Groups qualification calls in two styles. The update methods return Observables that the caller
 * subscribes to. The load methods take a Subscriber and return nothing, so their results arrive
 * only through that Subscriber.
 */
package com.zalrolin.going.api.service;

import rx.Observable;
import rx.Subscriber;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.DriverQualificationsStatus;
import com.zalrolin.going.Bean.Response.State;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.HashMap;
import java.util.Map;

public interface DriverQualificationApi {
    Observable<Msg> updateOrderType(String orderType);
    Observable<ResultInfo<DriverQualificationsStatus>> updateCurrentState(HashMap<String,String> body);
    void loadQualificationState(Subscriber<ResultInfo<State>> subscriber);
    void loadQualificationInfo(Subscriber<ResultInfo<Map<String,String>>> subscriber);
}
