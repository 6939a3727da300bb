/*
 * Declares a BaseView contract that shows a TaxiOrderAmount value or an error string.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.TaxiOrderAmount;

public interface TaxiOrderAmountView extends BaseView {
    void showOrderAmount(TaxiOrderAmount orderAmount);
    void showError(String err);
}
