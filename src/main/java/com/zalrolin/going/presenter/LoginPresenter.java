/*
 * Drives SMS-code login: sendSmsCode requests a code, login exchanges the parameters for session
 * values, and loadUserInfo fetches the user profile and moves the view to the home screen. Values
 * from the server are written into SessionManager's static setters rather than kept in the
 * presenter. Each request's subscription is registered with addSubscription on the base presenter.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.User;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.contract.OrderStatusView;
import com.zalrolin.going.api2.LoginRequest;
import com.zalrolin.going.api.service.LoginApi;
import com.zalrolin.going.api.service.UserApi;

import java.util.Map;

import com.zalrolin.going.Base.subscriber.ResultInfoSubscriber;
import rx.Subscriber;

public class LoginPresenter extends Presenter<OrderStatusView> {
    private LoginApi loginApi;
    private UserApi userApi;

    public LoginPresenter() {
        loginApi = new LoginRequest();
        // Built from the api2 implementation; MainPresenter uses the same service type for its own
        // user fetch.
        userApi = new com.zalrolin.going.api2.UserApi();
    }

    public void login(Map<String,String> params) {
        addSubscription(loginApi.loginBySms(params).subscribe(new Subscriber<ResultInfo<Map<String, String>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Any transport error shows one fixed retry text, discarding the exception detail.
                view.showError("登录失败，请重试！");
            }

            @Override
            public void onNext(ResultInfo<Map<String, String>> result) {
                // On code 1 the response map must hold token, identifier and sign; all three are
                // stored before hideLoading, so the session is populated by the time the view
                // reacts.
                if (result.getMsg().getCode() == 1) {
                    SessionManager.setToken(result.getRespMap().get("token"));
                    SessionManager.setImAccount(result.getRespMap().get("identifier"));
                    SessionManager.setImSign(result.getRespMap().get("sign"));
                    view.hideLoading();
                } else {
                    view.showError(result.getMsg().getText());
                }
            }
        }));
    }

    /**
     * Stores the fetched user in SessionManager before calling enterHome, so the user is set when
     * the home screen opens; failures run the base subscriber's onFail first and are then shown as
     * a message.
     */
    public void loadUserInfo(){
        addSubscription(userApi.fetchUser().subscribe(new ResultInfoSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                SessionManager.setUser(user);
                view.enterHome();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.showMessage(msg);
            }
        }));
    }

    public void sendSmsCode(Map<String,String> params){
        addSubscription(loginApi.sendSmsCode(params).subscribe(new Subscriber<Msg>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showNotice("发送验证码失败，请重试！");
            }

            @Override
            public void onNext(Msg result) {
                if (result.getMsg().getCode() == 1) {
                    SessionManager.setToken(result.getMsg().getText());
                    view.showEmpty();
                } else {
                    view.showNotice(result.getMsg().getText());
                }
            }
        }));
    }
}
