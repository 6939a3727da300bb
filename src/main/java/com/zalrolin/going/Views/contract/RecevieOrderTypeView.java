/*
 * Declares a BaseView contract that shows a RecevieOrderType value or an error string.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.RecevieOrderType;

public interface RecevieOrderTypeView extends BaseView {
    void showOrderType(RecevieOrderType orderType);
    void showError(String err);
}
