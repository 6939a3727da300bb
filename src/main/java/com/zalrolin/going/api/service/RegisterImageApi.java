/*
 * Declares one upload call that takes a file path and a type string and emits a
 * RegisterImageUploadResult inside a ResultInfo.
 */
package com.zalrolin.going.api.service;

import rx.Observable;

import com.zalrolin.going.Bean.Response.RegisterImageUploadResult;
import com.zalrolin.going.Bean.ResultInfo;

public interface RegisterImageApi {
    Observable<ResultInfo<RegisterImageUploadResult>> uploadRegisterImage(String path, String type);
}
