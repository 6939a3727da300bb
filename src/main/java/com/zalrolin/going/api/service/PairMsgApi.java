package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Msg;

public interface PairMsgApi {

    d_2<Msg> submitPairMsg(String orderNum);

    d_2<Msg> submitPairMsgWith(String orderNum, String buyMsg);
}
