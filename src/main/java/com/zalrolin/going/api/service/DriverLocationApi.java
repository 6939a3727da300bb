/*
 * Declares one call that sends a string map body and emits a Msg.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;

import java.util.Map;

public interface DriverLocationApi {
    Observable<Msg> uploadDriverLocation(Map<String,String> body);
}
