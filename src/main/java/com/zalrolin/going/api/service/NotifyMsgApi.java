package com.zalrolin.going.api.service;

import a.j;

import com.zalrolin.going.Bean.Msg;

import java.util.HashMap;

public interface NotifyMsgApi {
    void loadNotifyMsg(j<Msg> subscriber);
    void sendNotifyMsg(HashMap<String,String> body);
}
