/*
 * Fetches the driver's promotion amount for a HintView and passes it on as text, using a
 * ResultInfoSubscriber registered with addSubscription.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Base.subscriber.ResultInfoSubscriber;
import com.zalrolin.going.Views.contract.HintView;
import com.zalrolin.going.api2.RedBagRequest;
import com.zalrolin.going.api.service.RedBagApi;

import java.util.Map;

public class PromotionPresenter2 extends Presenter<HintView> {

    private RedBagApi promotionModel = new RedBagRequest();

    public PromotionPresenter2() {
    }

    /**
     * 加载推广金额信息
     */
    public void loadPromotionMoney() {
        addSubscription(promotionModel.fetchPromotionMoney().subscribe(new ResultInfoSubscriber<Map<String, String>>() {
            @Override
            public void onFail(String s) {
                // The base onFail runs before the failure text is shown with showMessage.
                super.onFail(s);
                view.showMessage(s);
            }

            @Override
            public void onSuccess(Map<String, String> wallet) {
                // Only the promotionMoney entry of the returned map is used. If that key is
                // absent, Map.get yields null and null reaches showError.
                view.showError(wallet.get("promotionMoney"));
            }
        }));
    }

}
