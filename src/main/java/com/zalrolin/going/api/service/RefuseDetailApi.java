package com.zalrolin.going.api.service;

import a.j;

import com.zalrolin.going.Bean.Response.RefuseDetail;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.HashMap;

public interface RefuseDetailApi {
    void loadRefuseDetail(j<ResultInfo<RefuseDetail>> subscriber);
    void sendRefuseDetailQuery(HashMap<String,String> body);
}
