package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.going.Bean.Response.ActList;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api2.base.BaseApi;

public class ActListApi extends BaseApi implements com.zalrolin.going.api2.service.ActListApi {
    @Override
    public d_2<ResultInfo<ActList>> fetchActList() {
        return applySchedulers(getApi().getActivityInfo(getToken()));
    }
}
