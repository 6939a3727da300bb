/*
 * Declares two push-related calls that report through a Subscriber. receivePush takes only an
 * order id, which OrderStatRequest places into the request body itself.
 */
package com.zalrolin.going.api.service;

import rx.Subscriber;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface OrderStatApi {
    void receivePushInfo(Map<String,String> body, Subscriber<Msg> subscriber);

    void receivePush(String orderId,Subscriber<ResultInfo<Map<String,Long>>> subscriber);
}
