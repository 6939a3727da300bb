/*
 * Declares list and detail lookups split into void methods. Each sendMarchOrder...Query takes a
 * query map. The matching loadMarchOrder... method takes the Subscriber that receives a MarchOrder
 * inside a ResultInfo.
 */
package com.zalrolin.going.api.service;

import rx.Subscriber;

import com.zalrolin.going.Bean.Response.MarchOrder;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.HashMap;

public interface MarchOrderApi {
    void loadMarchOrders(Subscriber<ResultInfo<MarchOrder>> subscriber);
    void sendMarchOrderQuery(HashMap<String, String> query);
    void loadMarchOrderDetail(Subscriber<ResultInfo<MarchOrder>> subscriber);
    void sendMarchOrderDetailQuery(HashMap<String, String> query);
}
