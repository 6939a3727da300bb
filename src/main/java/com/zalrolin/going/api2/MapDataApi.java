package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api2.base.BaseApi;

import java.util.Map;

public class MapDataApi extends BaseApi implements com.zalrolin.going.api.service.ExtraInfoApi {

    @Override
    public d_2<ResultInfo<Map<String, String>>> fetchExtraInfo(Map<String, String> dataMaps) {
        return applySchedulers(getApi().loginBySms(dataMaps));
    }

    @Override
    public d_2<Msg> submitExtraInfo(Map<String, String> dataMaps) {
        return applySchedulers(getApi().sendSmsCode(dataMaps));
    }
}
