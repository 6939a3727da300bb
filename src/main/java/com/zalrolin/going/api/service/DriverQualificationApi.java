package com.zalrolin.going.api.service;

import a.d_2;
import a.j;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.DriverQualificationsStatus;
import com.zalrolin.going.Bean.Response.State;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.HashMap;
import java.util.Map;

public interface DriverQualificationApi {
    d_2<Msg> submitQualificationMsg(String cityId);
    d_2<ResultInfo<DriverQualificationsStatus>> fetchQualificationStatus(HashMap<String,String> body);
    void loadQualificationState(j<ResultInfo<State>> subscriber);
    void loadQualificationInfo(j<ResultInfo<Map<String,String>>> subscriber);
}
