/*
 * Reads, creates and updates the driver's payout account for an OutMoneyAccountView. Each method
 * builds a Subscriber and passes it, together with the parameter map, to the model in a single
 * call instead of subscribing to a returned stream. A reply with Msg code 1 counts as success.
 * Other codes and errors show their text through a channel that differs per method: showError for
 * loading, showMessage for saving and showNotice for updating.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.MoneyAccoutResult;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Views.contract.OutMoneyAccountView;
import com.zalrolin.going.api2.MoneyAccountRequest;
import com.zalrolin.going.api.service.MoneyAccountApi;

import rx.Subscriber;

import java.util.Map;

public class MoneyAccountPresenter extends Presenter<OutMoneyAccountView> {

    private MoneyAccountApi moneyModel = new MoneyAccountRequest();

    public MoneyAccountPresenter() {
    }


    public void loadMoneyAccount(Map<String, String> par) {
        // On success only the outMoneyAccount field of the result reaches the view, not the whole
        // MoneyAccoutResult.
        Subscriber<ResultInfo<MoneyAccoutResult>> mMoneyAccountSubscriber = new Subscriber<ResultInfo<MoneyAccoutResult>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(ResultInfo<MoneyAccoutResult> moneyAccoutResultResultInfo) {
                if (moneyAccoutResultResultInfo.getMsg().getCode() == 1) {
                    view.showOutMoneyAccount(moneyAccoutResultResultInfo.getRespMap().getOutMoneyAccount());
                } else {
                    view.showError(moneyAccoutResultResultInfo.getMsg().getText());
                }
            }
        };
        moneyModel.fetchMoneyAccount(par, mMoneyAccountSubscriber);
    }

    /**
     * On code 1 the whole Msg object goes to showMsg rather than only its text.
     */
    public void saveMoneyAccount(Map<String, String> par) {
        Subscriber<Msg> mMsgSubscriber = new Subscriber<Msg>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(Msg msg) {
                if (msg.getMsg().getCode() == 1) {
                    view.showMsg(msg);
                } else {
                    view.showMessage(msg.getMsg().getText());
                }
            }
        };
        moneyModel.submitMoneyAccount(par, mMsgSubscriber);
    }

    /**
     * Has the same shape as saveMoneyAccount, but successes go to showMoreMsg and failures to
     * showNotice, so the view can tell an update from a save.
     */
    public void updateMoneyAccount(Map<String, String> par) {
        Subscriber<Msg> mMsgSubscriber = new Subscriber<Msg>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                view.showNotice(e.getMessage());

            }

            @Override
            public void onNext(Msg msg) {
                if (msg.getMsg().getCode() == 1) {
                    view.showMoreMsg(msg);
                } else {
                    view.showNotice(msg.getMsg().getText());
                }
            }
        };

        moneyModel.updateMoneyAccount(par, mMsgSubscriber);
    }
}
