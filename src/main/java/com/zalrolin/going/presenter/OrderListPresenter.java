/*
 * Lists orders page by page and takes an order for an OrderListView. ResultInfoSubscriber and
 * MsgSubscriber supply onSuccess and onFail hooks in place of the raw Subscriber callbacks. Both
 * subscriptions are registered with addSubscription.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Base.subscriber.MsgSubscriber;
import com.zalrolin.going.Base.subscriber.ResultInfoSubscriber;
import com.zalrolin.going.Bean.Response.Order;
import com.zalrolin.going.Views.contract.OrderListView;
import com.zalrolin.going.api2.OrderRequest;
import com.zalrolin.going.api.service.OrderApi;

import java.util.HashMap;

public class OrderListPresenter extends Presenter<OrderListView> {

    private OrderApi orderListModel = new OrderRequest();

    public OrderListPresenter() {
    }

    public void loadOrders(HashMap<String, String> map) {
        addSubscription(orderListModel.fetchOrder(map).subscribe(new ResultInfoSubscriber<Order>() {
            @Override
            public void onSuccess(Order order) {
                // The caller's map is read again when the reply arrives. A pageNum of "1" replaces
                // the list, while any other value or a missing key appends to it; for example, "2"
                // calls showMoreOrders.
                if ("1".equals(map.get("pageNum"))) {

                    view.showOrders(order.getList());
                } else {

                    view.showMoreOrders(order.getList());
                }

            }

            @Override
            public void onFail(String s) {
                // The base onFail runs first, and then the view shows the list error.
                super.onFail(s);
                view.showListError(s);
            }
        }));
    }


    public void takeOrder(HashMap<String, String> par) {
        addSubscription(orderListModel.takeOrder(par).subscribe(new MsgSubscriber() {
            @Override
            public void onSuccess(String s) {
                // On success the server text goes to showError.
                view.showError(s);
            }

            @Override
            public void onFail(String s) {
                super.onFail(s);
                view.showMessage(s);
            }
        }));
    }


}
