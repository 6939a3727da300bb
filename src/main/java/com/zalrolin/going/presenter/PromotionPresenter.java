/*
 * Loads promotion info through MainInfoApi and the promotion-money balance through RedBagApi for a
 * PromotionView. Both subscriptions are registered with subscribe(). Promotion info uses a
 * hand-written Subscriber that checks for code 1, while the money request relies on
 * ResultInfoSubscriber.
 */
package com.zalrolin.going.presenter;

import android.text.TextUtils;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Base.subscriber.ResultInfoSubscriber;
import com.zalrolin.going.Bean.Response.PromotionInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Views.contract.PromotionView;
import com.zalrolin.going.api2.RedBagRequest;
import com.zalrolin.going.api2.MainInfoApi;
import com.zalrolin.going.api.service.RedBagApi;

import java.util.Map;

import rx.Subscriber;

public class PromotionPresenter extends Presenter<PromotionView> {
    /**
     * Unlike the second field, this one is declared with the concrete api2 type instead of an
     * api.service interface.
     */
    private MainInfoApi promotionRepository;
    private RedBagApi walletRepository;

    public PromotionPresenter() {
        promotionRepository = new com.zalrolin.going.api2.MainInfoApi();
        walletRepository = new RedBagRequest();
    }
    public void loadPromotions(){
        // The raw Subscriber type drops the generic check, hence the unchecked suppression on
        // onNext.
        Subscriber handlePromotion = new Subscriber<ResultInfo<PromotionInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showPromotionError(e.getMessage());
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(ResultInfo<PromotionInfo>promotionInfoResultInfo) {
                // Code 1 passes the response map to showPromotion. Otherwise the server text goes
                // to showPromotionError, the same callback that transport errors use with the
                // exception message.
                if(promotionInfoResultInfo.getMsg().getCode() == 1){
                    view.showPromotion(promotionInfoResultInfo.getRespMap());
                }else{
                    view.showPromotionError(promotionInfoResultInfo.getMsg().getText());
                }
            }
        };

        subscribe(promotionRepository.fetchPromotionInfo().subscribe(handlePromotion));
    }

    public void loadPromotionMoney() {
        subscribe(walletRepository.fetchPromotionMoney()
                .subscribe(new ResultInfoSubscriber<Map<String, String>>(){
            @Override
            public void onSuccess(Map<String, String> wallet) {
                // The promotionMoney entry is read from the response map. A missing or empty value
                // becomes "0.00", so the view always receives a numeric string.
                String money = wallet.get("promotionMoney");
                if (TextUtils.isEmpty(money))
                    money = "0.00";
                view.showError(money);
            }

            @Override
            public void onFail(String msg) {
                // The base failure handling runs first, then the text is shown through
                // showMessage.
                super.onFail(msg);
                view.showMessage(msg);
            }
        }));
    }
}
