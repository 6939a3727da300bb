/*
 * Requests the app configuration for the current token, always tagging it with the fixed platform
 * string "android", and wraps it with the inherited scheduler helper.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.going.Bean.Response.AppConfig;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api2.base.BaseApi;

public class AppConfigApi extends BaseApi implements com.zalrolin.going.api.service.AppConfigApi {

    @Override
    public Observable<ResultInfo<AppConfig>> fetchAppConfig() {
        return applySchedulers(getApi().getAppConfig(getToken(), "android"));
    }
}
