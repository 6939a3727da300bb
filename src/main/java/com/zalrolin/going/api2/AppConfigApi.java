package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.going.Bean.Response.AppConfig;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api2.base.BaseApi;

public class AppConfigApi extends BaseApi implements com.zalrolin.going.api2.service.AppConfigApi {

    @Override
    public d_2<ResultInfo<AppConfig>> fetchAppConfig() {
        return applySchedulers(getApi().getAppConfig(getToken(), "android"));
    }
}
