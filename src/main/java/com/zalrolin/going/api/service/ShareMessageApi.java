/*
 * Declares one parameterless call that emits a string map inside a ResultInfo.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface ShareMessageApi {
    Observable<ResultInfo<Map<String,String>>> fetchShareMessage();

}
