/*
 * Changes how the driver receives orders. It sends the chosen type's identifier to the model and,
 * on success, reports the same type object back to the view.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Base.subscriber.MsgSubscriber;
import com.zalrolin.going.Bean.RecevieOrderType;
import com.zalrolin.going.Views.contract.RecevieOrderTypeView;
import com.zalrolin.going.api.service.DriverQualificationApi;

public class ReceiveOrderPresenter extends Presenter<RecevieOrderTypeView> {

    private DriverQualificationApi orderModel = new com.zalrolin.going.api2.DriverQualificationApi();

    public ReceiveOrderPresenter() {
    }

    /**
     * 接单方式
     */
    public void receiveOrder(final RecevieOrderType type) {
        // Only the identifier goes to the server. type is final so the callback can return the
        // original object, whatever text the server sends back.
        addSubscription(orderModel.updateOrderType(type.getIdentifier()).subscribe(new MsgSubscriber() {
            @Override
            public void onSuccess(String s) {
                view.showOrderType(type);
            }

            @Override
            public void onFail(String s) {
                // The base onFail runs before the failure text goes to showError.
                super.onFail(s);
                view.showError(s);
            }
        }));
    }

}
