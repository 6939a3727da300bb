/*
 * Declares one call that ends a taxi order given its id and money amount, both Strings, and emits
 * a TaxiOrderAmount in a ResultInfo.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Response.TaxiOrderAmount;
import com.zalrolin.going.Bean.ResultInfo;

public interface TaxiOrderAmountApi {
    Observable<ResultInfo<TaxiOrderAmount>> endOrderByTaxi(String orderId, String orderMoney);
}
