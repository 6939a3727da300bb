/*
 * Declares a BaseView contract that shows one MarchOrder or an error string.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.MarchOrder;

public interface MarchOrderView extends BaseView {
    void showMarchOrder(MarchOrder marchOrder);
    void showError(String err);
}
