/*
 * Declares fetch, cancel and take calls for orders, each sending a string map body. Fetch emits an
 * Order in a ResultInfo, and the other two emit a Msg. OrderRequest adds the session token to each
 * call.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.Order;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.HashMap;
import java.util.Map;

public interface OrderApi {
    Observable<ResultInfo<Order>> fetchOrder(HashMap<String, String> body);
    Observable<Msg> cancelOrder(Map<String,String> body);
    Observable<Msg> takeOrder(HashMap<String, String> body);
}
