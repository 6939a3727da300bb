/*
 * Fetches the user profile and uploads an avatar image as multipart form data.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.User;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api2.base.BaseApi;
import com.zalrolin.going.api.DriverApi;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserApi extends BaseApi implements com.zalrolin.going.api.service.UserApi {

    @Override
    public Observable<ResultInfo<User>> fetchUser() {
        return applySchedulers(getApi().getUserInfo(getToken()));
    }

    @Override
    public Observable<ResultInfo<Map<String, String>>> uploadAvatar(String path) {
        // A null path throws here, because the File constructor rejects null.
        File file = new File(path);
        // With path "/sdcard/pic/a.jpg" the part is named "file" with filename "a.jpg", because
        // getName keeps only the last path element; the file's bytes are read when the body is
        // written, not here.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();

        // The token comes from SessionManager; the request runs on io and the reply arrives on the
        // main thread.
        return RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .uploadAvatar(SessionManager.getToken(), requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
