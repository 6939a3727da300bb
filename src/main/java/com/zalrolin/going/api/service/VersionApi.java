/*
 * Declares one parameterless call whose Observable emits VersionInfo inside a ResultInfo.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Response.VersionInfo;
import com.zalrolin.going.Bean.ResultInfo;

public interface VersionApi {

    Observable<ResultInfo<VersionInfo>> fetchVersion();
}
