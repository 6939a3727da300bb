package com.zalrolin.going.api.service;

import a.j;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface OrderOpApi {
    void submitOrderOp(Map<String,String> body, j<Msg> subscriber);

    void fetchOrderOpResult(Map<String, String> body,j<ResultInfo<Map<String,Object>>> subscriber);

    void cancelOrderOp(Map<String,String> body,j<Msg> subscriber);
}
