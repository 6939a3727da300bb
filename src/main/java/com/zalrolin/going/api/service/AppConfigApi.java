package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Response.AppConfig;
import com.zalrolin.going.Bean.ResultInfo;

public interface AppConfigApi {
    d_2<ResultInfo<AppConfig>> fetchAppConfig();
}
