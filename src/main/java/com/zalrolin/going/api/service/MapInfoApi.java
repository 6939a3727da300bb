package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface MapInfoApi {
    d_2<ResultInfo<Map<String,String>>> fetchMapInfo();

}
