/*
 * Declares two parameterless calls, each returning an Observable: one for MainInfo and one for
 * PromotionInfo, both wrapped in ResultInfo.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Response.MainInfo;
import com.zalrolin.going.Bean.Response.PromotionInfo;
import com.zalrolin.going.Bean.ResultInfo;

public interface HomeApi {
    Observable<ResultInfo<MainInfo>> fetchMainInfo();
    Observable<ResultInfo<PromotionInfo>> fetchPromotionInfo();
}
