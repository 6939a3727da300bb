/*
 * Declares one call whose Observable emits the AppConfig wrapped in a ResultInfo.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Response.AppConfig;
import com.zalrolin.going.Bean.ResultInfo;

public interface AppConfigApi {
    Observable<ResultInfo<AppConfig>> fetchAppConfig();
}
