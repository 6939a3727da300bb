package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.CarInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

public class CarInfoApi implements com.zalrolin.going.api2.service.CarInfoApi {
    @Override
    public d_2<ResultInfo<CarInfo>> fetchCarInfo() {
        return RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getCarInfo(SessionManager.getToken())
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }
}
