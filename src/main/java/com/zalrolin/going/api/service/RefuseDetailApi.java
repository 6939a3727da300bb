/*
 * Declares a lookup split into two void methods: sendRefuseDetailQuery takes the body, and
 * loadRefuseDetail takes the Subscriber. In RefuseDetailRequest the query must be sent before
 * loading.
 */
package com.zalrolin.going.api.service;

import rx.Subscriber;

import com.zalrolin.going.Bean.Response.RefuseDetail;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.HashMap;

public interface RefuseDetailApi {
    void loadRefuseDetail(Subscriber<ResultInfo<RefuseDetail>> subscriber);
    void sendRefuseDetailQuery(HashMap<String,String> body);
}
