/*
 * Reach-source contract: load feeds Msg results to a given Subscriber, and send takes string
 * fields.
 */
package com.zalrolin.going.api.service;

import rx.Subscriber;

import com.zalrolin.going.Bean.Msg;

import java.util.HashMap;

public interface ReachSourceApi {
    void loadReachSource(Subscriber<Msg> subscriber);
    void sendReachSource(HashMap<String, String> body);
}
