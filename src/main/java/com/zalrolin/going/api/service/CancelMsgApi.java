package com.zalrolin.going.api.service;

import a.j;

import com.zalrolin.going.Bean.Msg;

import java.util.HashMap;

public interface CancelMsgApi {
    void loadCancelMsg(j<Msg> subscriber);
    void sendCancelMsg(HashMap<String, String> body);
}
