/*
 * Declares a BaseView contract for a WalletInfo and for WalletRecords wrapped in ResultInfo, split
 * into showWalletRecords and showMoreWalletRecords, plus error, message and notice strings.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.WalletInfo;
import com.zalrolin.going.Bean.Response.WalletRecords;
import com.zalrolin.going.Bean.ResultInfo;

public interface WalletView extends BaseView {
    void showWalletInfo(WalletInfo walletInfo);
    void showWalletRecords(ResultInfo<WalletRecords> result);
    void showMoreWalletRecords(ResultInfo<WalletRecords> result);
    void showError(String err);
    void showMessage(String msg);
    void showNotice(String notice);
}
