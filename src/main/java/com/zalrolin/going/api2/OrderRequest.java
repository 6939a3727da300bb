/*
 * Implements the order calls by handing the session token and the caller's body to the matching
 * method of the API object from BaseApi. Each Observable comes back through applySchedulers
 * without being subscribed, so the caller decides when to subscribe.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.Order;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api.service.OrderApi;
import com.zalrolin.going.api2.base.BaseApi;

import java.util.HashMap;
import java.util.Map;

public class OrderRequest extends BaseApi implements OrderApi {
    @Override
    public Observable<ResultInfo<Order>> fetchOrder(HashMap<String, String> body) {
        return applySchedulers(getApi().queryOrders(getToken(),body));
    }

    @Override
    public Observable<Msg> cancelOrder(Map<String, String> body) {
        // Unlike fetch and take, this accepts any Map, matching the OrderApi signature.
        return applySchedulers(getApi().cancelOrder(getToken(),body));
    }

    @Override
    public Observable<Msg> takeOrder(HashMap<String, String> body) {
        return applySchedulers(getApi().takeOrder(getToken(),body));
    }
}
