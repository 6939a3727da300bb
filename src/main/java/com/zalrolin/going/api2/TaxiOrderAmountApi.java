package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.going.Bean.Response.TaxiOrderAmount;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api2.base.BaseApi;

public class TaxiOrderAmountApi extends BaseApi implements com.zalrolin.going.api2.service.TaxiOrderAmountApi {
    @Override
    public d_2<ResultInfo<TaxiOrderAmount>> fetchTaxiOrderAmount(String orderId, String driverId) {
        return applySchedulers(getApi().endOrderByTaxi(getToken(), orderId, driverId));
    }
}
