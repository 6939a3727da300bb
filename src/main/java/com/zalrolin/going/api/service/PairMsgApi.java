package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;

public interface PairMsgApi {

    Observable<Msg> submitPairMsg(String orderId);

    Observable<Msg> submitPairMsgWith(String orderId, String coordinate);
}
