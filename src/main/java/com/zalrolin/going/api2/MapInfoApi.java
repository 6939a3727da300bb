package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api2.base.BaseApi;

import java.util.Map;

public class MapInfoApi extends BaseApi implements com.zalrolin.going.api2.service.MapInfoApi {
    @Override
    public d_2<ResultInfo<Map<String, String>>> fetchMapInfo() {
        return applySchedulers(getApi().getShareMessage(getToken()));
    }
}
