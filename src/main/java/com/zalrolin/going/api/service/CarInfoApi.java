/*
 * Declares one parameterless call whose Observable emits a CarInfo inside a ResultInfo.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Response.CarInfo;
import com.zalrolin.going.Bean.ResultInfo;

public interface CarInfoApi {
    Observable<ResultInfo<CarInfo>> fetchCarInfo();
}
