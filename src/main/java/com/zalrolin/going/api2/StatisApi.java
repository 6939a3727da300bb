package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.StatisInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

public class StatisApi implements com.zalrolin.going.api2.service.StatisApi {
    @Override
    public d_2<ResultInfo<StatisInfo>> fetchStatis() {
        return RetrofitManager.getInstance().getService(DriverApi.class)
                .getStatisInfo(SessionManager.getToken())
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }
}
