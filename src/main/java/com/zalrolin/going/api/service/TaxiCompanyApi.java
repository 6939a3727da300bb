/*
 * Declares two calls. The lookup of taxi companies by carNoPre emits a List in a ResultInfo. The
 * taxi registration call sends a string map and emits a Msg.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.TaxiCompany;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.List;
import java.util.Map;

public interface TaxiCompanyApi {
    Observable<ResultInfo<List<TaxiCompany>>> fetchTaxiCompanies(String carNoPre);
    Observable<Msg> registerTaxi(Map<String,String> body);
}
