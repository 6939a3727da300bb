/*
 * Declares a BaseView contract for PromotionInfo, with showPromotionError kept apart from the
 * general showError and showMessage callbacks.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.PromotionInfo;

public interface PromotionView extends BaseView {
    void showPromotion(PromotionInfo promotionInfo);
    void showPromotionError(String err);
    void showError(String err);
    void showMessage(String msg);
}
