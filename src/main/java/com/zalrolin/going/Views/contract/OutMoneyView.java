/*
 * Declares a BaseView contract that receives a CanOutMoney value and an OutMoneyAccount, and
 * reports through four string levels: error, message, notice and warning.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.CanOutMoney;
import com.zalrolin.going.Bean.Response.OutMoneyAccount;

public interface OutMoneyView extends BaseView {
    void showCanOutMoney(CanOutMoney canOutMoney);
    void showOutMoneyAccount(OutMoneyAccount outMoneyAccount);
    void showError(String err);
    void showMessage(String msg);
    void showNotice(String notice);
    void showWarning(String warning);
}
