package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface ExtraInfoApi {
    Observable<ResultInfo<Map<String,String>>> fetchExtraInfo (Map<String,String> body);

    Observable<Msg> submitExtraInfo( Map<String,String> body);
}
