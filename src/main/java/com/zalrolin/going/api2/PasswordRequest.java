/*
 * Handles changing a password in three calls: send a verification code, check it, then set the new
 * password. None of them passes a session token, and each subscribes the caller's Subscriber
 * straight away, with results on the main thread.
 */
package com.zalrolin.going.api2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api.DriverApi;

import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PasswordRequest implements com.zalrolin.going.api.service.PasswordApi {

    @Override
    public void sendUpdatePasswordCode(Map<String, String> codeMaps, Subscriber<Msg> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .sendUpdatePasswordCode(codeMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void checkVerifyCode(Map<String, String> checkMaps, Subscriber<ResultInfo<Map<String, Object>>> callback) {
        // The check reply is an untyped object map, so callers must cast its values themselves.
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .checkVerifyCode(checkMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void updatePassword(Map<String, String> passwordMaps, Subscriber<Msg> callback) {
        // No state is kept between the three calls, so anything from checkVerifyCode that this
        // step needs has to be put into passwordMaps by the caller.
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .updatePassword(passwordMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
