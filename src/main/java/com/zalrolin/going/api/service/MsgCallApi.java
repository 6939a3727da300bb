package com.zalrolin.going.api.service;

import a.j;

import com.zalrolin.going.Bean.Msg;

import java.util.HashMap;

public interface MsgCallApi {
    void loadMsg(j<Msg> subscriber);
    void sendMsg(HashMap<String,String> body);
}
