/*
 * Declares a version lookup split into two void methods: checkVersion takes the request body, and
 * loadVersion takes the Subscriber that receives VersionInfo.
 */
package com.zalrolin.going.api.service;

import com.zalrolin.going.Bean.Response.VersionInfo;
import com.zalrolin.going.Bean.ResultInfo;

import rx.Subscriber;

import java.util.HashMap;

public interface VersionCallApi {
    void loadVersion(Subscriber<ResultInfo<VersionInfo>> subscriber);
    void checkVersion(HashMap<String,String> body);
}
