/*
 * Declares two calls. Receiving a red bag takes its id and emits a Msg. The paged red-packet list
 * fetch takes page number and size as Strings.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.RedBagList;
import com.zalrolin.going.Bean.ResultInfo;

public interface RedBagOpApi {
    Observable<Msg> receiveRedBag(String redBagId);

    Observable<ResultInfo<RedBagList>> fetchRedPacketList(String pageNum,String pageSize);
}
