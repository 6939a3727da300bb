/*
 * Declares fetch, submit and update calls for the money account. Each takes a string map body and
 * a Subscriber and returns nothing. MoneyAccountRequest subscribes inside the call and delivers
 * results to that Subscriber on the Android main thread.
 */
package com.zalrolin.going.api.service;

import rx.Subscriber;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.MoneyAccoutResult;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.Map;

public interface MoneyAccountApi {
    void fetchMoneyAccount(Map<String, String> body, Subscriber<ResultInfo<MoneyAccoutResult>> subscriber);

    void submitMoneyAccount(Map<String, String> body, Subscriber<Msg> subscriber);

    void updateMoneyAccount(Map<String, String> body, Subscriber<Msg> subscriber);
}
