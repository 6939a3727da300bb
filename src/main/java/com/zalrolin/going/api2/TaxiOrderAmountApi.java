/*
 * Ends a taxi order by sending its id and amount as strings; the amount is not parsed or checked
 * here, so formatting it is up to the caller.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.going.Bean.Response.TaxiOrderAmount;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api2.base.BaseApi;

public class TaxiOrderAmountApi extends BaseApi implements com.zalrolin.going.api.service.TaxiOrderAmountApi {
    @Override
    public Observable<ResultInfo<TaxiOrderAmount>> endOrderByTaxi(String orderId, String orderMoney) {
        return applySchedulers(getApi().endOrderByTaxi(getToken(), orderId, orderMoney));
    }
}
