package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Response.TaxiOrderAmount;
import com.zalrolin.going.Bean.ResultInfo;

public interface TaxiOrderAmountApi {
    d_2<ResultInfo<TaxiOrderAmount>> fetchTaxiOrderAmount(String thisTime, String lastTime);
}
