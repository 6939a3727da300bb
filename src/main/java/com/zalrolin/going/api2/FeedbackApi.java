package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.Map;

public class FeedbackApi implements com.zalrolin.going.api.service.CommonMsgApi {
    @Override
    public d_2<Msg> submitCommonMsg(Map<String, String> locationMaps) {
        return RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .uploadDriverLocation(SessionManager.getToken(), locationMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }
}
