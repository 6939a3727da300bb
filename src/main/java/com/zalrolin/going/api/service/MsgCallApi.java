package com.zalrolin.going.api.service;

import rx.Subscriber;

import com.zalrolin.going.Bean.Msg;

import java.util.HashMap;

public interface MsgCallApi {
    void loadMsg(Subscriber<Msg> subscriber);
    void sendMsg(HashMap<String,String> body);
}
