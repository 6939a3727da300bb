/*
 * Refuses or takes an order through an OrderActionApi. MsgSubscriber delivers the outcome as
 * onSuccess or onFail with message text. Each subscription is registered through the presenter's
 * subscribe().
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Base.subscriber.MsgSubscriber;
import com.zalrolin.going.Views.contract.ActionStatusView;
import com.zalrolin.going.api2.OrderActionRequest;
import com.zalrolin.going.api.service.OrderActionApi;

public class OrderPresenter extends Presenter<ActionStatusView> {
    private OrderActionApi orderRepository;

    public OrderPresenter() {
        orderRepository = new OrderActionRequest();
    }

    public void refuseOrder(final String orderId) {
        subscribe(orderRepository.refuseOrder(orderId).subscribe(new MsgSubscriber() {
            @Override
            public void onSuccess(String msg) {
                view.showMessage(orderId);
            }

            @Override
            public void onFail(String msg) {
                // A refused request that fails shows the server text as a notice.
                view.showNotice(msg);
            }
        }));

    }

    /**
     * The coordinate is passed to the API as a plain string, unchanged.
     */
    public void takeOrder(String orderId,String coordinate) {
        subscribe(orderRepository.takeOrder(orderId, coordinate).subscribe(new MsgSubscriber() {
            @Override
            public void onSuccess(String msg) {
                // On success only the loading indicator is hidden and the server message is not
                // shown. A failure shows its text as an error.
                view.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                view.showError(msg);
            }
        }));
    }
}
