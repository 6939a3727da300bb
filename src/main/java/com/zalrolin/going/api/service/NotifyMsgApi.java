package com.zalrolin.going.api.service;

import rx.Subscriber;

import com.zalrolin.going.Bean.Msg;

import java.util.HashMap;

public interface NotifyMsgApi {
    void loadNotifyMsg(Subscriber<Msg> subscriber);
    void sendNotifyMsg(HashMap<String,String> body);
}
