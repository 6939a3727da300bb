/*
 * Sends an SMS code and logs in with that code; neither call passes a session token, and each map
 * is forwarded to the service as given, with threading from the inherited helper.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api2.base.BaseApi;

import java.util.Map;

public class LoginRequest extends BaseApi implements com.zalrolin.going.api.service.LoginApi {

    @Override
    public Observable<ResultInfo<Map<String, String>>> loginBySms(Map<String, String> dataMaps) {
        return applySchedulers(getApi().loginBySms(dataMaps));
    }

    @Override
    public Observable<Msg> sendSmsCode(Map<String, String> dataMaps) {
        return applySchedulers(getApi().sendSmsCode(dataMaps));
    }
}
