/*
 * Sends the caller's parameters through OrderRequest.cancelOrder and, via a MsgSubscriber, hides
 * the loading indicator on success or shows the failure text as an error on the StatusView.
 */
package com.zalrolin.going.presenter;

import java.util.Map;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Base.subscriber.MsgSubscriber;
import com.zalrolin.going.Views.contract.StatusView;
import com.zalrolin.going.api2.OrderRequest;
import com.zalrolin.going.api.service.OrderApi;

public class VerifyPresenter extends Presenter<StatusView> {
    private OrderApi api;

    public VerifyPresenter() {
        api = new OrderRequest();
    }

    public void requestCode(Map<String,String> params){
        // The subscription is registered with addSubscription; onFail calls the base
        // implementation before showing the error.
        addSubscription(api.cancelOrder(params).subscribe(new MsgSubscriber() {
            @Override
            public void onSuccess(String msg) {
                view.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.showError(msg);
            }
        }));
    }
}
