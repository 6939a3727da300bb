/*
 * Loads the detail of one march order from caller-supplied parameters and shows it on the
 * MarchOrderView, or shows the exception message or the server's text. The parameters are given to
 * sendMarchOrderDetailQuery before the subscriber is passed to loadMarchOrderDetail, and the reply
 * reaches the view only through that subscriber.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Response.MarchOrder;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Views.contract.MarchOrderView;
import com.zalrolin.going.api.service.MarchOrderApi;

import java.util.HashMap;

import rx.Subscriber;

public class MarchOrderPresenter extends Presenter<MarchOrderView> {
    private MarchOrderApi api;

    public MarchOrderPresenter() {
        api = new com.zalrolin.going.api2.MarchOrderApi();
    }

    public void loadMarchOrder(HashMap<String, String> params) {
        api.sendMarchOrderDetailQuery(params);
        Subscriber<ResultInfo<MarchOrder>> subscriber = new Subscriber<ResultInfo<MarchOrder>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(ResultInfo<MarchOrder> mResultInfo) {
                // Only the code is checked here, so a code-1 reply with a null respMap is passed
                // to showMarchOrder as is.
                if (mResultInfo.getMsg().getCode() == 1) {
                    view.showMarchOrder(mResultInfo.getRespMap());
                } else {
                    view.showError(mResultInfo.getMsg().getText());
                }
            }
        };
        api.loadMarchOrderDetail(subscriber);

    }

}
