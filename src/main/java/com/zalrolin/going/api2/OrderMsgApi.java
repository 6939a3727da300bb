package com.zalrolin.going.api2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api.DriverApi;

import java.util.Map;

public class OrderMsgApi implements com.zalrolin.going.api.service.OrderOpApi {

    @Override
    public void submitOrderOp(Map<String, String> commonMaps, a.j<Msg> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .sendUpdatePasswordCode(commonMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(callback);
    }

    @Override
    public void fetchOrderOpResult(Map<String, String> checkMaps, a.j<ResultInfo<Map<String, Object>>> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .checkVerifyCode(checkMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(callback);
    }

    @Override
    public void cancelOrderOp(Map<String, String> orderMaps, a.j<Msg> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .updatePassword(orderMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(callback);
    }
}
