package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Msg;

public interface SimpleMsgApi {
    d_2<Msg> submitSimpleMsg(String orderNum);
}
