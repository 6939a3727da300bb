/*
 * Uploads an image file from a local path together with a type label as a multipart form, and
 * returns the server's result as an RxJava Observable.
 */
package com.zalrolin.going.api;

import rx.Observable;

import com.zalrolin.going.Bean.Response.RegisterImageUploadResult;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api.service.RegisterImageApi;
import com.zalrolin.going.api2.base.BaseApi;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterImageRequest extends BaseApi implements RegisterImageApi {

    @Override
    public Observable<ResultInfo<RegisterImageUploadResult>> uploadRegisterImage(String path, String type) {
        File file = new File(path);
        // Two form fields: "file" carries the file's bytes under its own name, and "type" carries
        // the given label. OkHttp reads the file when the request body is written.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .addFormDataPart("type", type)
                .build();

        // The token goes with the request, and applySchedulers from BaseApi wraps the call before
        // it is returned.
        return applySchedulers(getApi().uploadRegisterImage(getToken(), requestBody));
    }
}
