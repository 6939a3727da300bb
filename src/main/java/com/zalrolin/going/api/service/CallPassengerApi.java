/*
 * Declares one call, keyed by order id, whose Observable emits a Msg.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;

public interface CallPassengerApi {

    Observable<Msg> callPassenger(String orderId);
}
