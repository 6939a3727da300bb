/*
 * Declares one call that takes a city name and a city code and emits a CityGroupList inside a
 * ResultInfo.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Response.CityGroupList;
import com.zalrolin.going.Bean.ResultInfo;

public interface CityGroupApi {
    Observable<ResultInfo<CityGroupList>> fetchCityGroups(String cityName,String cityCode);
}
