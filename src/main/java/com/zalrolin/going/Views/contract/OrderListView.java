/*
 * Declares a BaseView contract with two list callbacks, showOrders and showMoreOrders, two error
 * callbacks, showListError and showError, and a message callback.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.OrderBean;

import java.util.List;

public interface OrderListView extends BaseView {
    void showOrders(List<OrderBean> orders);
    void showListError(String err);
    void showMoreOrders(List<OrderBean> orders);
    void showError(String err);
    void showMessage(String msg);
}
