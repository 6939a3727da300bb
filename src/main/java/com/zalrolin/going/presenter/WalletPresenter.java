/*
 * Loads wallet data for the WalletView: the summary with loadWalletInfo and a page of transaction
 * records with loadWalletRecords. Both pass caller-supplied parameters and a subscriber straight
 * to one WalletApi built from the api2 implementation, and both ignore replies when the view is
 * null.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Response.WalletInfo;
import com.zalrolin.going.Bean.Response.WalletRecords;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Views.contract.WalletView;
import com.zalrolin.going.api.service.WalletApi;

import java.util.HashMap;

import rx.Subscriber;

public class WalletPresenter extends Presenter<WalletView> {
    private WalletApi walletApi;
    public WalletPresenter() {
        this.walletApi = new com.zalrolin.going.api2.WalletApi();
    }

    public void loadWalletInfo(HashMap<String, String> params){
        this.walletApi.fetchWalletInfo(params, new Subscriber<ResultInfo<WalletInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showNotice(e.getMessage());
                }
            }

            @Override
            public void onNext(ResultInfo<WalletInfo> responseInfo) {
                if (view != null) {
                    // Non-1 codes show the server text through showNotice, just as transport
                    // errors show the exception message.
                    if (responseInfo.getMsg().getCode() == 1){
                        view.showWalletInfo(responseInfo.getRespMap());
                    } else {
                        view.showNotice(responseInfo.getMsg().getText());
                    }
                }
            }
        });
    }

    /**
     * The refresh flag, captured as final for the callbacks, chooses the view calls: when true,
     * records go to showWalletRecords and failures to showError; when false, records go to
     * showMoreWalletRecords and failures to showMessage.
     */
    public void loadWalletRecords(HashMap<String, String> params, final boolean refresh) {
        this.walletApi.fetchWalletRecords(params, new Subscriber<ResultInfo<WalletRecords>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    if (refresh) {
                        view.showError(e.getMessage());
                    } else  {
                        view.showMessage(e.getMessage());
                    }
                }
            }

            @Override
            public void onNext(ResultInfo<WalletRecords> responseInfo) {
                if (view != null) {
                    if (responseInfo.getMsg().getCode() == 1) {
                        if (refresh) {
                            // The whole ResultInfo is passed on here, not just respMap as in
                            // loadWalletInfo.
                            view.showWalletRecords(responseInfo);
                        } else {
                            view.showMoreWalletRecords(responseInfo);
                        }
                    } else {
                        if (refresh) {
                            view.showError(responseInfo.getMsg().getText());
                        } else {
                            view.showMessage(responseInfo.getMsg().getText());
                        }
                    }
                }
            }
        });
    }
}
