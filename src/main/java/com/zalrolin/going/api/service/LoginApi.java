/*
 * Declares the SMS login pair: sendSmsCode emits a bare Msg, while loginBySms emits a ResultInfo
 * holding a string map.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface LoginApi {
    Observable<ResultInfo<Map<String,String>>> loginBySms (Map<String,String> body);

    Observable<Msg> sendSmsCode( Map<String,String> body);
}
