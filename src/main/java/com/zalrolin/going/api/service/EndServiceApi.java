/*
 * End-of-service contract: load feeds Msg results to a given Subscriber, and send takes string
 * fields.
 */
package com.zalrolin.going.api.service;

import rx.Subscriber;

import com.zalrolin.going.Bean.Msg;

import java.util.HashMap;

public interface EndServiceApi {
    void loadEndService(Subscriber<Msg> subscriber);
    void sendEndService(HashMap<String,String> body);
}
