package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.DriverQualificationsStatus;
import com.zalrolin.going.Bean.Response.State;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api2.base.BaseApi;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;
import java.util.Map;

public class DriverQualificationApi extends BaseApi implements com.zalrolin.going.api2.service.DriverQualificationApi {

    @Override
    public d_2<Msg> submitQualificationMsg(String requestNum) {
        return applySchedulers(getApi().updateOrderType(getToken(), requestNum));
    }

    @Override
    public d_2<ResultInfo<DriverQualificationsStatus>> fetchQualificationStatus(HashMap<String, String> updateMaps) {
        return RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .updateCurrentState(SessionManager.getToken(), updateMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }

    @Override
    public void loadQualificationState(a.j<ResultInfo<State>> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getCurrentState(SessionManager.getToken())
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(callback);
    }

    @Override
    public void loadQualificationInfo(a.j<ResultInfo<Map<String, String>>> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getDriverState(SessionManager.getToken())
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(callback);
    }
}
