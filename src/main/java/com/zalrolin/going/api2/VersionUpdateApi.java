package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.VersionInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;

public class VersionUpdateApi implements com.zalrolin.going.api.service.VersionCallApi {
    private d_2<ResultInfo<VersionInfo>> versionCall;

    @Override
    public void loadVersion(a.j<ResultInfo<VersionInfo>> callback) {
        versionCall.b(callback);
    }

    @Override
    public void checkVersion(HashMap<String, String> versionMaps) {
        versionCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getVersionInfo(SessionManager.getToken(), versionMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }
}
