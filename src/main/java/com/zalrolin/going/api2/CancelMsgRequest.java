package com.zalrolin.going.api2;

import a.d_2;
import a.j;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;
import com.zalrolin.going.api.service.CancelMsgApi;

import java.util.HashMap;

public class CancelMsgRequest implements CancelMsgApi {
    // built by sendCancelMsg, subscribed by loadCancelMsg
    private d_2<Msg> request;

    @Override
    public void loadCancelMsg(j<Msg> subscriber) {
        request.b(subscriber);
    }

    @Override
    public void sendCancelMsg(HashMap<String, String> body) {
        request=RetrofitManager.getInstance().getService(DriverApi.class)
                .reachDestination(SessionManager.getToken(),body)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }

}
