package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Response.RegisterImageUploadResult;
import com.zalrolin.going.Bean.ResultInfo;

public interface RegisterImageApi {
    d_2<ResultInfo<RegisterImageUploadResult>> uploadRegisterImage(String username, String base64String);
}
