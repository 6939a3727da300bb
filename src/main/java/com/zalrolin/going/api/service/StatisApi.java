/*
 * Declares one parameterless call whose Observable emits StatisInfo inside a ResultInfo.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Response.StatisInfo;
import com.zalrolin.going.Bean.ResultInfo;

public interface StatisApi {
    Observable<ResultInfo<StatisInfo>> fetchStatis();
}
