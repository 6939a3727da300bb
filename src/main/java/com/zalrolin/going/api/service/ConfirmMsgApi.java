package com.zalrolin.going.api.service;

import rx.Subscriber;

import com.zalrolin.going.Bean.Msg;

import java.util.HashMap;

public interface ConfirmMsgApi {
    void loadConfirmMsg(Subscriber<Msg> subscriber);
    void sendConfirmMsg(HashMap<String, String> body);
}
