package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Response.CityGroupList;
import com.zalrolin.going.Bean.ResultInfo;

public interface CityGroupApi {
    d_2<ResultInfo<CityGroupList>> fetchCityGroups(String longitude,String latitude);
}
