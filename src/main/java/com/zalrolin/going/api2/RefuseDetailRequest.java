package com.zalrolin.going.api2;

import a.d_2;
import a.j;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.RefuseDetail;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;
import com.zalrolin.going.api.service.RefuseDetailApi;

import java.util.HashMap;

public class RefuseDetailRequest implements RefuseDetailApi{
    // built by sendRefuseDetailQuery, subscribed by loadRefuseDetail
    private d_2<ResultInfo<RefuseDetail>> request;
    @Override
    public void loadRefuseDetail(j<ResultInfo<RefuseDetail>> subscriber) {
        request.b(subscriber);
    }

    @Override
    public void sendRefuseDetailQuery(HashMap<String, String> body) {
        request=RetrofitManager.getInstance().getService(DriverApi.class)
                .queryRefuseInfo(SessionManager.getToken(),body)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }
}
