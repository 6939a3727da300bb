package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.MarchOrder;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;

public class MarchOrderApi implements com.zalrolin.going.api2.service.MarchOrderApi {
    private d_2<ResultInfo<MarchOrder>> firstOrderCall;
    private d_2<ResultInfo<MarchOrder>> secondOrderCall;

    @Override
    public void loadMarchOrders(a.j<ResultInfo<MarchOrder>> callback) {
        firstOrderCall.b(callback);
    }

    @Override
    public void sendMarchOrderQuery(HashMap<String, String> orderMaps) {
        firstOrderCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getOrderCheckInfo(SessionManager.getToken(), orderMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }

    @Override
    public void loadMarchOrderDetail(a.j<ResultInfo<MarchOrder>> callback) {
        secondOrderCall.b(callback);
    }

    @Override
    public void sendMarchOrderDetailQuery(HashMap<String, String> orderMaps) {
        secondOrderCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getWalletOrderDetail(SessionManager.getToken(), orderMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }
}
