/*
 * Passes the session token from getToken and the order id to the API object's callPass, and
 * returns that Observable wrapped by applySchedulers for the caller to subscribe.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.api.service.CallPassengerApi;
import com.zalrolin.going.api2.base.BaseApi;

public class CallPassengerRequest extends BaseApi implements CallPassengerApi {
    @Override
    public Observable<Msg> callPassenger(String orderId) {
        return applySchedulers(getApi().callPass(getToken(),orderId));
    }
}
