package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;

public class ActionMsgApi implements com.zalrolin.going.api.service.NotifyMsgApi {
    private d_2<Msg> actionMsgCall;

    @Override
    public void loadNotifyMsg(a.j<Msg> callback) {
        actionMsgCall.b(callback);
    }

    @Override
    public void sendNotifyMsg(HashMap<String, String> notifyMaps) {
        actionMsgCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getOnTransport(SessionManager.getToken(), notifyMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }
}
