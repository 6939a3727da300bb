package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

public class CapacityApi implements com.zalrolin.going.api.service.SimpleMsgApi {
    @Override
    public d_2<Msg> submitSimpleMsg(String path) {
        return RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .uploadLog(SessionManager.getToken(), path)
                .b(a.g.a_2.b())
                .a(a.g.a_2.b());
    }
}
