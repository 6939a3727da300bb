package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Response.MainInfo;
import com.zalrolin.going.Bean.Response.PromotionInfo;
import com.zalrolin.going.Bean.ResultInfo;

public interface HomeApi {
    d_2<ResultInfo<MainInfo>> fetchMainInfo();
    d_2<ResultInfo<PromotionInfo>> fetchPromotionInfo();
}
