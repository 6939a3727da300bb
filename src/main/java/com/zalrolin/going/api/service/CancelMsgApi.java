package com.zalrolin.going.api.service;

import rx.Subscriber;

import com.zalrolin.going.Bean.Msg;

import java.util.HashMap;

public interface CancelMsgApi {
    void loadCancelMsg(Subscriber<Msg> subscriber);
    void sendCancelMsg(HashMap<String, String> body);
}
