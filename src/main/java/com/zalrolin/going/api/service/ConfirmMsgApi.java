package com.zalrolin.going.api.service;

import a.j;

import com.zalrolin.going.Bean.Msg;

import java.util.HashMap;

public interface ConfirmMsgApi {
    void loadConfirmMsg(j<Msg> subscriber);
    void sendConfirmMsg(HashMap<String, String> body);
}
