package com.zalrolin.going.api2;

import a.j;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;
import com.zalrolin.going.api.service.OrderStatApi;

import java.util.HashMap;
import java.util.Map;

public class OrderStatRequest implements OrderStatApi {
    @Override
    public void submitOrderStat(Map<String,String> body, j<Msg> subscriber) {
        RetrofitManager.getInstance().getService(DriverApi.class)
                .receivePushInfo(SessionManager.getToken(),body)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(subscriber);
    }
    @Override
    public void fetchOrderStat(String orderNum,j<ResultInfo<Map<String,Long>>> subscriber) {
        Map<String,String> body=new HashMap<>();
        body.put("orderid",orderNum);
        RetrofitManager.getInstance().getService(DriverApi.class)
                .receivePush(SessionManager.getToken(),body)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(subscriber);
    }
}
