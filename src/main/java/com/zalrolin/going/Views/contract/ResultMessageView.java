package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;

/**
 * Text-only view: message and error channels, with no data or loading callbacks.
 */
public interface ResultMessageView extends BaseView {
    void showMessage(String message);
    void showError(String err);
}
