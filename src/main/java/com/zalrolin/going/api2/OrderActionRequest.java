/*
 * Refuses or takes an order by id, packing the arguments into a fresh form map on each call.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.api2.base.BaseApi;

import java.util.HashMap;

public class OrderActionRequest extends BaseApi implements com.zalrolin.going.api.service.OrderActionApi {
    @Override
    public Observable<Msg> refuseOrder(String orderId) {
        HashMap<String, String> requestMaps = new HashMap<>();
        // The key must be exactly "orderid", all lower case.
        requestMaps.put("orderid", orderId);
        return applySchedulers(getApi().refuseOrderState(getToken(), requestMaps));
    }

    @Override
    public Observable<Msg> takeOrder(String orderId, String coordinate) {
        HashMap<String, String> requestMaps = new HashMap<>();
        requestMaps.put("orderid", orderId);
        // coordinate is passed through as one string, so its format is up to the caller.
        requestMaps.put("coordinate", coordinate);

        return applySchedulers(getApi().takeOrder(getToken(), requestMaps));
    }
}
