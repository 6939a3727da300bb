/*
 * Changes the password from caller-supplied parameters and reports the outcome on a NoticeView:
 * success only hides the loading indicator, a server rejection shows its message text, and a
 * transport error shows a fixed retry text.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Views.contract.NoticeView;
import com.zalrolin.going.api2.PasswordRequest;
import com.zalrolin.going.api.service.PasswordApi;

import java.util.Map;

import rx.Subscriber;

public class PasswordPresenter extends Presenter<NoticeView> {
    private PasswordApi api;

    public PasswordPresenter() {
        api = new PasswordRequest();
    }

    public void changePassword(Map<String, String> params) {
        // The subscriber goes straight to updatePassword and is not registered with
        // addSubscription.
        api.updatePassword(params, new Subscriber<Msg>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showError("修改密码错误，请重试！");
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
}
