/*
 * Lists taxi companies for a car number prefix and registers a taxi from a form map, both through
 * the inherited scheduler helper.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.TaxiCompany;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api2.base.BaseApi;

import java.util.List;
import java.util.Map;

public class TaxiCompanyApi extends BaseApi implements com.zalrolin.going.api.service.TaxiCompanyApi {
    @Override
    public Observable<ResultInfo<List<TaxiCompany>>> fetchTaxiCompanies(String carNoPre) {
        // carNoPre is sent as is, without trimming or checks.
        return applySchedulers(getApi().getTaxiCompanies(getToken(), carNoPre));
    }

    @Override
    public Observable<Msg> registerTaxi(Map<String, String> taxiMaps) {
        return applySchedulers(getApi().registerTaxi(getToken(), taxiMaps));
    }
}
