package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.TaxiCompany;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.List;
import java.util.Map;

public interface TaxiCompanyApi {
    d_2<ResultInfo<List<TaxiCompany>>> fetchTaxiCompanies(String companyName);
    d_2<Msg> submitTaxiCompany(Map<String,String> body);
}
