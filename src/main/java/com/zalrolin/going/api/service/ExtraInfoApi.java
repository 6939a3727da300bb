package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface ExtraInfoApi {
    d_2<ResultInfo<Map<String,String>>> fetchExtraInfo (Map<String,String> body);

    d_2<Msg> submitExtraInfo( Map<String,String> body);
}
