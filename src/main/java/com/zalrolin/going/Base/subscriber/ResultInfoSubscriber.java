/*
 * Does the same code dispatch as the Msg subscriber, but for ResultInfo responses. handleResult
 * reads the Message code and hands the typed respMap payload to onSuccess on code 1. On code 101
 * it shows the kick-out dialog and clears the session, and otherwise it reports the text through
 * onFail. Stream errors also reach onFail with the throwable's message.
 */
package com.zalrolin.going.Base.subscriber;

import rx.Subscriber;

import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.alibrary.manager.ActivityStack;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;

public abstract class ResultInfoSubscriber<T> extends Subscriber {

    /**
     * 需要重写的方法
     */
    public abstract void onSuccess(T t);


    /**
     * Assumes a current activity exists and is a BaseActivity.
     */
    public void showKickoutDialog() {
        ((BaseActivity)ActivityStack.getInstance().currentActivity()).showKickoutDialog();
    }

    public void handleResult(ResultInfo<T> apiResult) {

        if (1 == apiResult.getMsg().getCode()) {

            onSuccess(apiResult.getRespMap());
        } else if (101 == apiResult.getMsg().getCode()) {
            // 被踢出
            showKickoutDialog();
            // The token and user are cleared only after the dialog has been requested.
            SessionManager.setToken(null);
            SessionManager.setUser(null);
        } else {
            // 普通错误信息
            onFail(apiResult.getMsg().getText());
        }
    }

    public void onFail(String message) {
        AppLog.log("ResultInfoSubscriber onFail: " + message);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onFail(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        // The generic part of this cast is unchecked, so a wrong T only surfaces when onSuccess
        // uses the payload.
        handleResult((ResultInfo<T>) o);
    }
}
