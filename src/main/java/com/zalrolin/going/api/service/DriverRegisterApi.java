package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.DriverRegisterInfo;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface DriverRegisterApi {
    d_2<Msg> submitDriverRegister(Map<String,String> body);
    d_2<ResultInfo<DriverRegisterInfo>> fetchDriverRegister();
}
