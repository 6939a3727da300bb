package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Response.User;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface UserApi {
    d_2<ResultInfo<Map<String,String>>> fetchUserInfo(String cityId);
    d_2<ResultInfo<User>> fetchUser();
}
