package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Response.ActList;
import com.zalrolin.going.Bean.ResultInfo;

public interface ActListApi {
    d_2<ResultInfo<ActList>> fetchActList();
}
