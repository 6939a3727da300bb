package com.zalrolin.going.api2;

import a.d_2;
import a.j;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;
import com.zalrolin.going.api.service.ConfirmMsgApi;

import java.util.HashMap;

public class ConfirmMsgRequest implements ConfirmMsgApi {
    // built by sendConfirmMsg, subscribed by loadConfirmMsg
    private d_2<Msg> request;
    @Override
    public void loadConfirmMsg(j<Msg> subscriber) {
        request.b(subscriber);
    }

    @Override
    public void sendConfirmMsg(HashMap<String, String> body) {
        request=RetrofitManager.getInstance().getService(DriverApi.class)
                .reachSource(SessionManager.getToken(),body)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }

}
