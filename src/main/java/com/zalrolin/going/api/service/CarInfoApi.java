package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Response.CarInfo;
import com.zalrolin.going.Bean.ResultInfo;

public interface CarInfoApi {
    d_2<ResultInfo<CarInfo>> fetchCarInfo();
}
