package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Response.RedBagList;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface RedBagApi {
    Observable<ResultInfo<Map<String, String>>> fetchRedBagInfo();

    Observable<ResultInfo<RedBagList>> fetchRedBagList(String type,String orderId);

    Observable<ResultInfo<RedBagList>> fetchRedBagDetail(String status, String orderId);

}
