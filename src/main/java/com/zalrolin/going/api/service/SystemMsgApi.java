package com.zalrolin.going.api.service;

import a.j;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.SystemMsg;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.HashMap;
import java.util.Map;

public interface SystemMsgApi {
    void loadSystemMsg(j<ResultInfo<SystemMsg>> subscriber);
    void sendSystemMsgQuery(HashMap<String, String> body);

    void markSystemMsgRead(Map<String,String> body,j<Msg> subscriber);

    void deleteSystemMsg(Map<String,String> body,j<Msg> subscriber);
}
