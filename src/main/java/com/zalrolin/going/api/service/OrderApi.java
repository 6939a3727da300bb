package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.Order;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.HashMap;
import java.util.Map;

public interface OrderApi {
    d_2<ResultInfo<Order>> fetchOrder(HashMap<String, String> body);
    d_2<Msg> submitOrderMsg(Map<String,String> body);
    d_2<Msg> cancelOrder(HashMap<String, String> body);
}
