/*
 * Declares a BaseView contract that reports an error string or hides loading.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;

public interface NoticeView extends BaseView {
    void showError(String err);
    void hideLoading();
}
