/*
 * Declares a BaseView contract with one callback for a message string and one for an error string.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;

public interface MessageView extends BaseView {
    void showMessage(String msg);
    void showError(String err);
}
