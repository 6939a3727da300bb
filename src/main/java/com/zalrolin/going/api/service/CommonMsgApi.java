package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Msg;

import java.util.Map;

public interface CommonMsgApi {
    d_2<Msg> submitCommonMsg(Map<String,String> body);
}
