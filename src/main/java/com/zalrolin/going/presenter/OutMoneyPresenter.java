/*
 * Serves the withdrawal screen with three independent requests: submitting a withdrawal, loading
 * the amount that can be withdrawn, and loading the withdrawal account. Each passes its
 * caller-supplied parameters and a subscriber directly to a service call, none is registered with
 * addSubscription, and each reports failures through its own OutMoneyView method.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Response.MoneyAccoutResult;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Views.contract.OutMoneyView;
import com.zalrolin.going.api.service.MoneyAccountApi;
import com.zalrolin.going.api.service.WalletApi;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class OutMoneyPresenter extends Presenter<OutMoneyView> {
    private WalletApi walletApi;
    private MoneyAccountApi outMoneyAccountApi;

    public OutMoneyPresenter() {
        this.walletApi = new com.zalrolin.going.api2.WalletApi();
        // Account service built from the api2 MoneyAccountRequest implementation; only
        // loadOutMoneyAccount uses it.
        this.outMoneyAccountApi = new com.zalrolin.going.api2.MoneyAccountRequest();
    }

    /**
     * Sends the withdrawal parameters; the reply's own text is shown whatever the code, with the
     * code only choosing between showError and showMessage.
     */
    public void submitOutMoney(Map<String,String> params) {
        this.walletApi.submitWithdrawal(params, new Subscriber<ResultInfo<HashMap<String, String>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(ResultInfo<HashMap<String, String>> messageInfo) {
                if (messageInfo.getMsg().getCode() == 1) {
                    view.showError(messageInfo.getMsg().getText());
                } else {
                    view.showMessage(messageInfo.getMsg().getText());
                }
            }
        });
    }

    /**
     * On code 1 the respMap is handed to showCanOutMoney; other codes and transport errors both go
     * to showNotice.
     */
    public void loadCanOutMoney(Map<String,String> params) {
        this.walletApi.fetchCanOutMoney(params, new Subscriber<ResultInfo<com.zalrolin.going.Bean.Response.CanOutMoney>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showNotice(e.getMessage());
            }

            @Override
            public void onNext(ResultInfo<com.zalrolin.going.Bean.Response.CanOutMoney> canOutMoneyInfo) {
                if (canOutMoneyInfo.getMsg().getCode() == 1){
                    view.showCanOutMoney(canOutMoneyInfo.getRespMap());
                } else {
                    view.showNotice(canOutMoneyInfo.getMsg().getText());
                }
            }
        });
    }

    /**
     * On code 1 only the account nested in the result is passed on, so respMap must be present for
     * that code; other codes and errors use showWarning.
     */
    public void loadOutMoneyAccount(Map<String, String> params) {
        this.outMoneyAccountApi.fetchMoneyAccount(params, new Subscriber<ResultInfo<MoneyAccoutResult>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showWarning(e.getMessage());
            }

            @Override
            public void onNext(ResultInfo<MoneyAccoutResult> accountInfo) {
                if (accountInfo.getMsg().getCode() == 1) {
                    view.showOutMoneyAccount(accountInfo.getRespMap().getOutMoneyAccount());
                } else {
                    view.showWarning(accountInfo.getMsg().getText());
                }
            }
        });
    }
}
