package com.zalrolin.going.api.service;

import rx.Subscriber;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface OrderOpApi {
    void submitOrderOp(Map<String,String> body, Subscriber<Msg> subscriber);

    void fetchOrderOpResult(Map<String, String> body,Subscriber<ResultInfo<Map<String,Object>>> subscriber);

    void cancelOrderOp(Map<String,String> body,Subscriber<Msg> subscriber);
}
