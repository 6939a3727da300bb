package com.zalrolin.going.api.service;

import a.j;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface OrderStatApi {
    void submitOrderStat(Map<String,String> body, j<Msg> subscriber);

    void fetchOrderStat(String orderNum,j<ResultInfo<Map<String,Long>>> subscriber);
}
