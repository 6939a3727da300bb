package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;

public class ServiceMsgApi implements com.zalrolin.going.api2.ServiceMsgApi {
    private d_2<Msg> serviceMsgCall;
    @Override
    public void loadReplyMsg(a.j<Msg> callback) {
        serviceMsgCall.b(callback);
    }

    @Override
    public void sendReplyMsg(HashMap<String, String> replyMaps) {
        serviceMsgCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .evaluateTrip(SessionManager.getToken(), replyMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }
}
