/*
 * Declares one call that sends logs as a single String and emits a Msg.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;

public interface LogApi {
    Observable<Msg> uploadLog(String logList);
}
