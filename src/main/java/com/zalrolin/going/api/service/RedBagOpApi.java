package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.RedBagList;
import com.zalrolin.going.Bean.ResultInfo;

public interface RedBagOpApi {
    d_2<Msg> submitRedBag(String redBagId);

    d_2<ResultInfo<RedBagList>> fetchRedBagOp(String type,String orderId);
}
