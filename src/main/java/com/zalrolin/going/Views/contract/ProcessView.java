/*
 * Declares a BaseView contract for messages, errors, hiding loading and a code-checked callback.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;

public interface ProcessView extends BaseView {
    void showMessage(String message);
    void showError(String err);
    void hideLoading();
    void onCodeChecked();
}
