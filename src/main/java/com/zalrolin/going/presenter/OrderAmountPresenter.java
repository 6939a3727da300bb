/*
 * Requests the order amount for the given driver id and type and shows it on the
 * TaxiOrderAmountView, or shows the failure text as an error.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Response.TaxiOrderAmount;
import com.zalrolin.going.Views.contract.TaxiOrderAmountView;
import com.zalrolin.going.api.service.TaxiOrderAmountApi;

import com.zalrolin.going.Base.subscriber.ResultInfoSubscriber;

public class OrderAmountPresenter extends Presenter<TaxiOrderAmountView> {
    private TaxiOrderAmountApi orderAmountApi;

    public OrderAmountPresenter() {
        this.orderAmountApi = new com.zalrolin.going.api2.TaxiOrderAmountApi();
    }

    public void loadTaxiOrderAmount(String driverId, String type) {
        // The returned subscription is not passed to addSubscription, unlike the presenters that
        // register theirs.
        this.orderAmountApi.endOrderByTaxi(driverId, type).subscribe(new ResultInfoSubscriber<TaxiOrderAmount>() {
            @Override
            public void onSuccess(TaxiOrderAmount taxiOrderAmount) {
                view.showOrderAmount(taxiOrderAmount);
            }
            @Override
            public void onFail(String msg) {
                // The base onFail runs first, then the view shows the same text as an error.
                super.onFail(msg);
                view.showError(msg);
            }
        });
    }
}
