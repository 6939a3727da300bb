/*
 * Declares a BaseView contract with one callback for an error string and one for a message string.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;

public interface HintView extends BaseView {
    void showError(String err);
    void showMessage(String message);
}
