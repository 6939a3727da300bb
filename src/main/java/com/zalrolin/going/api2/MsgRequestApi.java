package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;

public class MsgRequestApi implements com.zalrolin.going.api.service.MsgCallApi {
    private d_2<Msg> msgCall;
    @Override
    public void loadMsg(a.j<Msg> callback) {
        msgCall.b(callback);
    }

    @Override
    public void sendMsg(HashMap<String, String> msgMaps) {
        msgCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .endService(SessionManager.getToken(), msgMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }
}
