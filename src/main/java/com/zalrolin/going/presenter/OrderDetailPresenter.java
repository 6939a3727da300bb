/*
 * Loads an order's details and sends payment reminders for an OrderDetailView. The details arrive
 * as one Pair holding an OrderDetail result and a FinishOrderDetail result from a single model
 * call. Both results must carry code 1 before the view receives a Pair of their payloads. The
 * payment reminder passes its map and subscriber to the model together, and on success only hides
 * the loading indicator.
 */
package com.zalrolin.going.presenter;

import android.util.Pair;

import rx.Subscriber;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.FinishOrderDetail;
import com.zalrolin.going.Bean.Response.OrderDetail;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Views.contract.OrderDetailView;
import com.zalrolin.going.api.service.OrderDetailApi;

import java.util.HashMap;

public class OrderDetailPresenter extends Presenter<OrderDetailView> {

    private OrderDetailApi orderDetailModel = new com.zalrolin.going.api2.OrderDetailApi();

    public OrderDetailPresenter() {
    }

    /**
     * 加载订单详情
     */
    public void loadOrderDetails(HashMap<String, String> par) {
        // A single emission carries both results, so onNext decides on the pair as a whole.
        orderDetailModel.fetchOrderDetailPair(par).subscribe(new Subscriber<Pair<ResultInfo<OrderDetail>, ResultInfo<FinishOrderDetail>>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The stack trace is printed before the exception message is passed to the view.
                e.printStackTrace();
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Pair<ResultInfo<OrderDetail>, ResultInfo<FinishOrderDetail>> obj) {
                // Success needs both codes to be 1. For example, if the first is 1 and the second
                // is 0, this branch is skipped and the second result's text is shown.
                if (obj.first.getMsg().getCode() == 1 && obj.second.getMsg().getCode() == 1) {
                    view.showOrderDetail(new Pair<>(obj.first.getRespMap(), obj.second.getRespMap()));
                } else if (obj.first.getMsg().getCode() != 1) {
                    view.showError(obj.first.getMsg().getText());
                } else if (obj.second.getMsg().getCode() != 1) {
                    view.showError(obj.second.getMsg().getText());
                } else {
                    view.showError(obj.second.getMsg().getText() + " " + obj.second.getMsg().getText());
                }
            }
        });
    }

    /**
     * 提醒付款
     */
    public void remindPayment(HashMap<String, String> par) {
        orderDetailModel.remindPayment(par, new Subscriber<Msg>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // toString() includes the exception class name along with its message.
                view.showMessage(e.toString());

            }

            @Override
            public void onNext(Msg msg) {
                if (msg.getMsg().getCode() == 1) {
                    // A successful reminder shows nothing beyond calling hideLoading. Failures
                    // show the server text.
                    view.hideLoading();
                } else {
                    view.showMessage(msg.getMsg().getText());
                }
            }
        });
    }
}
