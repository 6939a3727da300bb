package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.MainInfo;
import com.zalrolin.going.Bean.Response.PromotionInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api2.base.BaseApi;
import com.zalrolin.going.api.DriverApi;

public class MainInfoApi extends BaseApi implements com.zalrolin.going.api2.MainInfoApi {

    @Override
    public d_2<ResultInfo<MainInfo>> fetchMainInfo() {
        return applySchedulers(getApi().getDriverIncomeDetail(getToken()));
    }

    @Override
    public d_2<ResultInfo<PromotionInfo>> fetchPromotionInfo() {
        return RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getPromotionInfo(SessionManager.getToken())
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }
}
