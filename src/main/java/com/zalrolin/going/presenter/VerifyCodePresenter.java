/*
 * Handles the verification step of a password change: sendVerifyCode asks the server to send a
 * code, and checkVerifyCode checks a code the user entered. Both pass their caller-supplied
 * parameters and a subscriber straight to one PasswordRequest instance, and neither registers with
 * addSubscription.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Views.contract.ProcessView;
import com.zalrolin.going.api2.PasswordRequest;
import com.zalrolin.going.api.service.PasswordApi;

import java.util.Map;

import rx.Subscriber;

public class VerifyCodePresenter extends Presenter<ProcessView> {
    private PasswordApi api;

    public VerifyCodePresenter() {
        api = new PasswordRequest();
    }

    public void sendVerifyCode(Map<String, String> params) {
        api.sendUpdatePasswordCode(params, new Subscriber<Msg>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A transport error shows a fixed retry text, never the exception detail.
                view.showError("获取验证码错误，请重试！");
            }

            @Override
            public void onNext(Msg msg) {
                if (msg.getMsg().getCode() == 1) {
                    view.hideLoading();
                } else {
                    view.showError(msg.getMsg().getText());
                }
            }
        });
    }

    public void checkVerifyCode(Map<String, String> params) {
        api.checkVerifyCode(params, new Subscriber<ResultInfo<Map<String, Object>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage("网络错误，请重试！");
            }

            @Override
            public void onNext(ResultInfo<Map<String, Object>> result) {
                if (result.getMsg().getCode() == 1) {
                    // Success needs both reply code 1 and a checkResult entry equal to the string
                    // "1"; a missing entry also gives the wrong-code message, because
                    // "1".equals(null) is false.
                    String ok = (String) result.getRespMap().get("checkResult");
                    if ("1".equals(ok)) {
                        view.onCodeChecked();
                    } else {
                        view.showMessage("验证码错误");
                    }
                } else {
                    view.showMessage(result.getMsg().getText());
                }
            }
        });
    }
}
