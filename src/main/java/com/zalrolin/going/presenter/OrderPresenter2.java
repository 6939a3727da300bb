/*
 * Creates a city group service from the api2 implementation for a presenter bound to a PlainView.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Views.contract.PlainView;
import com.zalrolin.going.api.service.CityGroupApi;

public class OrderPresenter2 extends Presenter<PlainView> {
    private CityGroupApi api;

    public OrderPresenter2() {
        api = new com.zalrolin.going.api2.CityGroupApi();
    }
}
