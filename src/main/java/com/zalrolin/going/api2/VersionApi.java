package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.VersionInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;
import java.util.Map;

public class VersionApi implements com.zalrolin.going.api2.service.VersionApi {
    @Override
    public d_2<ResultInfo<VersionInfo>> fetchVersion() {
        Map<String, String> versionMaps = new HashMap<>();
        versionMaps.put("versionType", String.valueOf(0));

        return RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getVersionInfo(SessionManager.getToken(), versionMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a());
    }
}
