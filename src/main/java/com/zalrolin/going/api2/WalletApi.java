/*
 * Wallet operations: balance, transaction log, phone verification, withdrawal, unbinding a bank
 * card and the withdrawable amount. Every method sends the session token and the caller's map,
 * subscribes the given Subscriber at once and delivers on the main thread; nothing is returned or
 * stored. The class keeps no state, so the order of the verification and withdrawal steps is left
 * to the caller.
 */
package com.zalrolin.going.api2;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.CanOutMoney;
import com.zalrolin.going.Bean.Response.WalletInfo;
import com.zalrolin.going.Bean.Response.WalletRecords;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述: 钱包相关接口的实现
 */
public class WalletApi implements com.zalrolin.going.api.service.WalletApi {

    @Override
    public void fetchWalletInfo(Map<String, String> walletMaps, Subscriber<ResultInfo<WalletInfo>> callback) {
        // The balance reply is parsed as WalletInfo; walletMaps is forwarded unchanged.
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .queryWalletBalance(SessionManager.getToken(), walletMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void fetchWalletRecords(Map<String, String> walletRecordMaps, Subscriber<ResultInfo<WalletRecords>> callback) {
        // Same pattern for the transaction log, with walletRecordMaps forwarded unchanged and the
        // reply typed as WalletRecords.
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .queryWalletLog(SessionManager.getToken(), walletRecordMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void getPhoneVerifyCode(Map<String, String> bankMaps, Subscriber<ResultInfo<HashMap<String, String>>> callback) {
        // Requests a phone code using the details in bankMaps; the reply is a string HashMap.
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getPhoneVerifyCode(SessionManager.getToken(), bankMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void checkPhoneVerifyCode(Map<String, String> codeMaps, Subscriber<ResultInfo<HashMap<String, String>>> callback) {
        // Checks a phone code; nothing here links this to getPhoneVerifyCode, so the caller must
        // pass keys that match between the two calls.
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .checkPhoneVerifyCode(SessionManager.getToken(), codeMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void submitWithdrawal(Map<String, String> withdrawMaps, Subscriber<ResultInfo<HashMap<String, String>>> callback) {
        // Submits a withdrawal; nothing here compares the request with fetchCanOutMoney, so any
        // such check belongs to the caller.
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .submitWithdrawal(SessionManager.getToken(), withdrawMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void unbindBankCard(Map<String, String> bankMaps, Subscriber<Msg> callback) {
        // Unbinding replies with a bare Msg rather than a ResultInfo, so there is no payload to
        // read.
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .unbindBankCard(SessionManager.getToken(), bankMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void fetchCanOutMoney(Map<String, String> canOutMoneyMaps, Subscriber<ResultInfo<CanOutMoney>> callback) {
        // The withdrawable amount comes back typed as CanOutMoney.
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .canOutMoney(SessionManager.getToken(), canOutMoneyMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
