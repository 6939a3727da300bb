package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Response.StatisInfo;
import com.zalrolin.going.Bean.ResultInfo;

public interface StatisApi {
    d_2<ResultInfo<StatisInfo>> fetchStatis();
}
