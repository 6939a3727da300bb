package com.zalrolin.going.api.service;

import com.zalrolin.going.Bean.Response.VersionInfo;
import com.zalrolin.going.Bean.ResultInfo;

import a.j;

import java.util.HashMap;

public interface VersionCallApi {
    void loadVersion(j<ResultInfo<VersionInfo>> subscriber);
    void checkVersion(HashMap<String,String> body);
}
