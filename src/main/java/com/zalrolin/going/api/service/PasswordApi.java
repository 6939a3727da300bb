/*
 * Declares the password-change calls: send code, check code and update. Each takes a string map
 * body and a Subscriber. Only the check returns data, as a ResultInfo of a String-to-Object map.
 */
package com.zalrolin.going.api.service;

import rx.Subscriber;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface PasswordApi {
    void sendUpdatePasswordCode(Map<String,String> body, Subscriber<Msg> subscriber);

    void checkVerifyCode(Map<String, String> body,Subscriber<ResultInfo<Map<String,Object>>> subscriber);

    void updatePassword(Map<String,String> body,Subscriber<Msg> subscriber);
}
