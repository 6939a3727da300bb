/*
 * Fetches the share message for the current token as a plain string map, with threading applied by
 * the inherited helper.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api2.base.BaseApi;

import java.util.Map;

public class ShareMessageRequest extends BaseApi implements com.zalrolin.going.api.service.ShareMessageApi {
    @Override
    public Observable<ResultInfo<Map<String, String>>> fetchShareMessage() {
        return applySchedulers(getApi().getShareMessage(getToken()));
    }
}
