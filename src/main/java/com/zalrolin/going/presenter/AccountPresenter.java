/*
 * Handles bank-card unbinding and sending and checking phone verification codes for an
 * OperationStatusView. Each method passes a request map and a hand-written Subscriber to a
 * WalletApi implementation. Each subscriber treats a response code of 1 as success and otherwise
 * shows the server's message text. The three methods differ only in which view methods report
 * success, failure and transport errors.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Views.contract.OperationStatusView;
import com.zalrolin.going.api.service.WalletApi;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class AccountPresenter extends Presenter<OperationStatusView> {

    /**
     * The field is declared with the api.service interface type but filled with the api2
     * implementation, so the backend can be swapped in the constructor without touching the
     * methods.
     */
    private WalletApi accountRepository;

    public AccountPresenter() {
        accountRepository = new com.zalrolin.going.api2.WalletApi();
    }

    public void unbindBankCard(Map<String, String> map) {

        accountRepository.unbindBankCard(map, new Subscriber<Msg>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showNotice(e.getMessage());
            }

            @Override
            public void onNext(Msg msg) {
                // A code of 1 means the card was unbound and is signalled through showEmpty(). Any
                // other code shows the server text as a notice, the same channel onError uses for
                // the exception message.
                if(msg.getMsg().getCode() == 1){
                    view.showEmpty();
                }else{
                    view.showNotice(msg.getMsg().getText());
                }
            }
        });

    }

    public void sendPhoneVerifyCode(final Map<String, String> map) {
        Subscriber<ResultInfo<HashMap<String, String>>> handleSendCode = new Subscriber<ResultInfo<HashMap<String, String>>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                view.showError(e.getMessage());
            }
            @SuppressWarnings("unchecked")
            @Override
            public void onNext(ResultInfo<HashMap<String, String>> responses) {
                // On success the only visible effect is hiding the loading indicator. A failure
                // code and a transport error both go to showError.
                if(responses.getMsg().getCode() == 1){
                    view.hideLoading();
                    return;
                }else{
                    view.showError(responses.getMsg().getText());
                }
            }
        };

        accountRepository.getPhoneVerifyCode(map,handleSendCode);
    }

        public void checkPhoneVerifyCode(Map<String, String> map) {
        Subscriber<ResultInfo<HashMap<String, String>>> handleCheckCode = new Subscriber<ResultInfo<HashMap<String, String>>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // A transport error here is only printed to the stack trace, so the view receives
                // neither onCodeChecked nor showMessage.
                e.printStackTrace();
            }
            @SuppressWarnings("unchecked")
            @Override
            public void onNext(ResultInfo<HashMap<String, String>> responses) {
                // A code of 1 lets the view continue through onCodeChecked. Any other code shows
                // the server text through showMessage.
                if(responses.getMsg().getCode() == 1){
                    view.onCodeChecked();
                    return;
                }else{
                    view.showMessage(responses.getMsg().getText());
                }

            }
        };

        accountRepository.checkPhoneVerifyCode(map,handleCheckCode);
    }

}
