/*
 * Declares a BaseView contract that receives an OrderDetail and a FinishOrderDetail together in
 * one Android Pair, as first and second, plus error, message and hide-loading callbacks.
 */
package com.zalrolin.going.Views.contract;

import android.util.Pair;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.FinishOrderDetail;
import com.zalrolin.going.Bean.Response.OrderDetail;

public interface OrderDetailView extends BaseView {
    void showOrderDetail(Pair<OrderDetail, FinishOrderDetail> orderDetail);
    void showError(String message);
    void showMessage(String message);
    void hideLoading();
}
