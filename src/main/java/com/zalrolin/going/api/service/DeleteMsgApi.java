package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Msg;

public interface DeleteMsgApi {

    d_2<Msg> deleteMsg(String id);
}
