/*
 * Declares a BaseView contract for error, message and notice strings, hiding loading, an empty
 * state and entering home.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;

public interface OrderStatusView extends BaseView {
    void showError(String err);
    void showMessage(String msg);
    void showNotice(String notice);
    void hideLoading();
    void enterHome();
    void showEmpty();
}
