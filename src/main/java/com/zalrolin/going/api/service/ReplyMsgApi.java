package com.zalrolin.going.api.service;

import a.j;

import com.zalrolin.going.Bean.Msg;

import java.util.HashMap;

public interface ReplyMsgApi {
    void loadReplyMsg(j<Msg> subscriber);
    void sendReplyMsg(HashMap<String, String> body);
}
