/*
 * Fetches the activity list for the current token, passing the service call through the inherited
 * scheduler helper before returning it.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.going.Bean.Response.ActList;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api2.base.BaseApi;

public class ActListApi extends BaseApi implements com.zalrolin.going.api.service.ActListApi {
    @Override
    public Observable<ResultInfo<ActList>> fetchActList() {
        return applySchedulers(getApi().getActivityInfo(getToken()));
    }
}
