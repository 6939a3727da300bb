/*
 * Declares a BaseView contract that shows one MarchOrder and reports outcomes as error, message or
 * notice strings.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.MarchOrder;

public interface MarchOrderDetailView extends BaseView {
    void showMarchOrder(MarchOrder marchOrder);
    void showError(String err);
    void showMessage(String msg);
    void showNotice(String notice);
}
