package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.SystemMsg;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;
import java.util.Map;

public class SystemMsgApi implements com.zalrolin.going.api2.service.SystemMsgApi {
    private d_2<ResultInfo<SystemMsg>> systemMsgCall;
    @Override
    public void loadSystemMsg(a.j<ResultInfo<SystemMsg>> callback) {
        systemMsgCall.b(callback);
    }

    @Override
    public void sendSystemMsgQuery(HashMap<String, String> queryMaps) {
        systemMsgCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .querySystemMessages(SessionManager.getToken(), queryMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }

    @Override
    public void markSystemMsgRead(Map<String, String> markMaps, a.j<Msg> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .deleteSystemMessage(SessionManager.getToken(), markMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(callback);
    }

    @Override
    public void deleteSystemMsg(Map<String, String> deleteMaps, a.j<Msg> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .markSystemMessageRead(SessionManager.getToken(), deleteMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(callback);
    }
}
