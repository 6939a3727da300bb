package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Response.VersionInfo;
import com.zalrolin.going.Bean.ResultInfo;

public interface VersionApi {

    d_2<ResultInfo<VersionInfo>> fetchVersion();
}
