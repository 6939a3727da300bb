/*
 * Sends the money-account requests through the DriverApi service obtained from RetrofitManager,
 * adding the session token to each call. Each method subscribes the caller's Subscriber itself
 * instead of returning an Observable. Work runs on the RxJava io scheduler, and results reach the
 * Subscriber on the Android main thread.
 */
package com.zalrolin.going.api2;

import rx.Subscriber;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.MoneyAccoutResult;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;
import com.zalrolin.going.api.service.MoneyAccountApi;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoneyAccountRequest implements MoneyAccountApi{
    @Override
    public void updateMoneyAccount(Map<String, String> body,Subscriber<Msg> subscriber) {
        // The token is read from SessionManager on every call rather than stored in this class, so
        // each request uses the session's current token.
        RetrofitManager.getInstance().getService(DriverApi.class)
                .updateWithdrawAccount(SessionManager.getToken(),body)
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        .subscribe(subscriber);
    }

    @Override
    public void submitMoneyAccount(Map<String, String> body, Subscriber<Msg> subscriber) {
        // Same pipeline as the update, only the DriverApi endpoint differs.
        RetrofitManager.getInstance().getService(DriverApi.class)
                .addWithdrawAccount(SessionManager.getToken(),body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void fetchMoneyAccount(Map<String, String> body, Subscriber<ResultInfo<MoneyAccoutResult>> subscriber) {
        // Subscribed here rather than returned, so the caller has no Subscription to keep and
        // cancels by unsubscribing the Subscriber it passed in.
        RetrofitManager.getInstance().getService(DriverApi.class)
                .queryWithdrawAccount(SessionManager.getToken(),body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
