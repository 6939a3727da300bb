package com.zalrolin.going.api2;

import a.j;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.MoneyAccoutResult;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;
import com.zalrolin.going.api.service.MoneyAccountApi;

import java.util.Map;

public class MoneyAccountRequest implements MoneyAccountApi{
    @Override
    public void updateMoneyAccount(Map<String, String> body,j<Msg> subscriber) {
        RetrofitManager.getInstance().getService(DriverApi.class)
                .updateWithdrawAccount(SessionManager.getToken(),body)
        .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
        .b(subscriber);
    }

    @Override
    public void submitMoneyAccount(Map<String, String> body, j<Msg> subscriber) {
        RetrofitManager.getInstance().getService(DriverApi.class)
                .addWithdrawAccount(SessionManager.getToken(),body)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(subscriber);
    }

    @Override
    public void fetchMoneyAccount(Map<String, String> body, j<ResultInfo<MoneyAccoutResult>> subscriber) {
        RetrofitManager.getInstance().getService(DriverApi.class)
                .queryWithdrawAccount(SessionManager.getToken(),body)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(subscriber);
    }
}
