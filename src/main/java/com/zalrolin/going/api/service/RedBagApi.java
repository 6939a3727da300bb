/*
 * Declares a promotion-money fetch and two paged red-bag list fetches, a plain one and a finished
 * one. Both list fetches pass page number and page size as Strings.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Response.RedBagList;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface RedBagApi {
    Observable<ResultInfo<Map<String, String>>> fetchPromotionMoney();

    Observable<ResultInfo<RedBagList>> fetchRedBagList(String pageNum,String pageSize);

    Observable<ResultInfo<RedBagList>> fetchFinishedRedBagList(String pageNum, String pageSize);

}
