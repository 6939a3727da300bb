/*
 * Declares wallet calls that all return nothing and take a string map body plus a Subscriber for
 * the result. Info, records and CanOutMoney come back as typed ResultInfo values. The phone
 * verification and withdrawal steps come back as a ResultInfo of a HashMap. Unbinding a bank card
 * comes back as a bare Msg.
 */
package com.zalrolin.going.api.service;

import rx.Subscriber;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.CanOutMoney;
import com.zalrolin.going.Bean.Response.WalletInfo;
import com.zalrolin.going.Bean.Response.WalletRecords;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.HashMap;
import java.util.Map;

public interface WalletApi {
    void fetchWalletInfo(Map<String,String> body, Subscriber<ResultInfo<WalletInfo>> subscriber);

    void fetchWalletRecords(Map<String,String> body, Subscriber<ResultInfo<WalletRecords>> subscriber);

    void getPhoneVerifyCode(Map<String,String> body, Subscriber<ResultInfo<HashMap<String,String>>> subscriber);

    void checkPhoneVerifyCode(Map<String,String> body,Subscriber<ResultInfo<HashMap<String,String>>> subscriber);

    void submitWithdrawal(Map<String,String> body, Subscriber<ResultInfo<HashMap<String,String>>> subscriber);

    void unbindBankCard(Map<String,String> body,Subscriber<Msg> subscriber);

    void fetchCanOutMoney(Map<String,String> body,Subscriber<ResultInfo<CanOutMoney>> subscriber);

}
