/*
 * Base RxJava subscriber for calls that answer with a Msg. onNext casts each item to Msg, and
 * handleMsg routes it by its code to onSuccess, to the kick-out path, or to onFail. Stream errors
 * also end in onFail, so a subclass must supply onSuccess and may override onFail.
 */
package com.zalrolin.going.Base.subscriber;

import rx.Subscriber;

import android.app.Activity;

import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.alibrary.manager.ActivityStack;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Tools.SessionManager;

public abstract class MsgSubscriber extends Subscriber {

    /**
     * 需要重写的方法
     */
    public abstract void onSuccess(String message);


    /**
     * Shows the dialog only when the stack has a current activity, and the cast assumes that
     * activity is a BaseActivity.
     */
    public void showKickoutDialog() {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity != null) {
           ((BaseActivity)activity).showKickoutDialog();
        }
    }

    public void handleMsg(Msg msg) {
        // Example: code 1 passes the text to onSuccess. Code 101 asks for the dialog and then
        // clears the token and user. Any other code, such as 0, goes to onFail.
        if (1 == msg.getMsg().getCode()) {
            onSuccess(msg.getMsg().getText());
        } else if (101 == msg.getMsg().getCode()) {
            // 被踢出
            showKickoutDialog();
            SessionManager.setToken(null);
            SessionManager.setUser(null);
        } else {
            // 普通错误信息
            onFail(msg.getMsg().getText());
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
        // A throwable without a message hands null to onFail.
        onFail(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        // Every emitted item must be a Msg, or this cast throws ClassCastException.
        handleMsg((Msg) o);
    }
}
