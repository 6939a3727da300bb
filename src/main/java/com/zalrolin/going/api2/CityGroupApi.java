/*
 * Looks up city groups for a city name and code, passing both strings to the service unchanged
 * with the session token, and leaves threading to the inherited helper.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.going.Bean.Response.CityGroupList;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api2.base.BaseApi;

public class CityGroupApi extends BaseApi implements com.zalrolin.going.api.service.CityGroupApi {

    @Override
    public Observable<ResultInfo<CityGroupList>> fetchCityGroups(String cityName, String cityCode) {
        return applySchedulers(getApi().getAllCities(getToken(), cityName, cityCode));
    }
}
