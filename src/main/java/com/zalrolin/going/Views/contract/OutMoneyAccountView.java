/*
 * Declares a BaseView contract taking Msg objects through showMsg and showMoreMsg, an
 * OutMoneyAccount, and error, message and notice strings.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.OutMoneyAccount;

public interface OutMoneyAccountView extends BaseView {
    void showMsg(Msg msg);
    void showOutMoneyAccount(OutMoneyAccount account);
    void showError(String err);
    void showMoreMsg(Msg msg);
    void showMessage(String msg);
    void showNotice(String notices);
}
