package com.zalrolin.going.api.service;

import a.d_2;

import com.zalrolin.going.Bean.Response.RedBagList;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface RedBagApi {
    d_2<ResultInfo<Map<String, String>>> fetchRedBagInfo();

    d_2<ResultInfo<RedBagList>> fetchRedBagList(String type,String orderId);

    d_2<ResultInfo<RedBagList>> fetchRedBagDetail(String status, String orderId);

}
