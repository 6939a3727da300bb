/*
 * Declares a submit call that sends a string map and emits a Msg, and a fetch call that emits
 * DriverRegisterInfo in a ResultInfo.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.DriverRegisterInfo;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface DriverRegisterApi {
    Observable<Msg> submitDriverRegister(Map<String,String> body);
    Observable<ResultInfo<DriverRegisterInfo>> fetchDriverRegister();
}
