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

/**
 * 描述: 钱包相关接口的实现
 */
public class WalletApi implements com.zalrolin.going.api2.service.WalletApi {

    @Override
    public void fetchWalletInfo(Map<String, String> walletMaps, a.j<ResultInfo<WalletInfo>> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .queryWalletBalance(SessionManager.getToken(), walletMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(callback);
    }

    @Override
    public void fetchWalletRecords(Map<String, String> walletRecordMaps, a.j<ResultInfo<WalletRecords>> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .queryWalletLog(SessionManager.getToken(), walletRecordMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(callback);
    }

    @Override
    public void fetchBankInfo(Map<String, String> bankMaps, a.j<ResultInfo<HashMap<String, String>>> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getPhoneVerifyCode(SessionManager.getToken(), bankMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(callback);
    }

    @Override
    public void fetchWithdrawInfo(Map<String, String> withdrawMaps, a.j<ResultInfo<HashMap<String, String>>> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .checkPhoneVerifyCode(SessionManager.getToken(), withdrawMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(callback);
    }

    @Override
    public void fetchWalletExtra(Map<String, String> extraMaps, a.j<ResultInfo<HashMap<String, String>>> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .submitWithdrawal(SessionManager.getToken(), extraMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(callback);
    }

    @Override
    public void submitWithdraw(Map<String, String> withdrawMaps, a.j<Msg> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .unbindBankCard(SessionManager.getToken(), withdrawMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(callback);
    }

    @Override
    public void fetchCanOutMoney(Map<String, String> canOutMoneyMaps, a.j<ResultInfo<CanOutMoney>> callback) {
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .canOutMoney(SessionManager.getToken(), canOutMoneyMaps)
                .b(a.g.a_2.b())
                .a(a.a.b.a_2.a())
                .b(callback);
    }
}
