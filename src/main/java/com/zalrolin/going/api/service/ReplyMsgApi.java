package com.zalrolin.going.api.service;

import rx.Subscriber;

import com.zalrolin.going.Bean.Msg;

import java.util.HashMap;

public interface ReplyMsgApi {
    void loadReplyMsg(Subscriber<Msg> subscriber);
    void sendReplyMsg(HashMap<String, String> body);
}
