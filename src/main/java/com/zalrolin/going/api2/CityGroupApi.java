package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.going.Bean.Response.CityGroupList;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api2.base.BaseApi;

public class CityGroupApi extends BaseApi implements com.zalrolin.going.api2.service.CityGroupApi {

    @Override
    public d_2<ResultInfo<CityGroupList>> fetchCityGroups(String provinceId, String cityId) {
        return applySchedulers(getApi().getAllCities(getToken(), provinceId, cityId));
    }
}
