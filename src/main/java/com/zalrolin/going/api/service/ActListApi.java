/*
 * Declares one call whose Observable emits an ActList wrapped in a ResultInfo.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Response.ActList;
import com.zalrolin.going.Bean.ResultInfo;

public interface ActListApi {
    Observable<ResultInfo<ActList>> fetchActList();
}
