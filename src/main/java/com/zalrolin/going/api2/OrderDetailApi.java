package com.zalrolin.going.api2;

import a.d_2;

import android.util.Pair;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.FinishOrderDetail;
import com.zalrolin.going.Bean.Response.OrderDetail;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;

public class OrderDetailApi implements com.zalrolin.going.api2.service.OrderDetailApi {

    @Override
    public d_2<Pair<ResultInfo<OrderDetail>, ResultInfo<FinishOrderDetail>>> fetchOrderDetailPair(HashMap<String, String> orderMaps) {
        // Both requests run together and their results are combined into one pair
        return d_2.a(RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getOrderDetail(SessionManager.getToken(), orderMaps)
                .b(a.g.a_2.b()),
                RetrofitManager.getInstance()
                        .getService(DriverApi.class)
                        .getDriverIncome(SessionManager.getToken(), orderMaps)
                        .b(a.g.a_2.b()),
                new a.c.f<ResultInfo<OrderDetail>, ResultInfo<FinishOrderDetail>,
                        Pair<ResultInfo<OrderDetail>, ResultInfo<FinishOrderDetail>>>() {
                    @Override
                    public Pair<ResultInfo<OrderDetail>, ResultInfo<FinishOrderDetail>> a(ResultInfo<OrderDetail> orderInfo, ResultInfo<FinishOrderDetail> finishInfo) {
                        return new Pair<ResultInfo<OrderDetail>, ResultInfo<FinishOrderDetail>>(orderInfo, finishInfo);
                    }
                }
        )
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }

    @Override
    public void submitOrderDetail(HashMap<String, String> remindMaps, a.j<Msg> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .remindPayment(SessionManager.getToken(), remindMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(callback);
    }
}
