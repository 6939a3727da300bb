/*
 * Declares refuse and take calls keyed by order id; take also sends a coordinate string.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;

public interface OrderActionApi {

    Observable<Msg> refuseOrder(String orderId);

    Observable<Msg> takeOrder(String orderId, String coordinate);
}
