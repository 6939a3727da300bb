/*
 * Loads the details of a refused order for a RefuseDetailView. The query parameters are sent to
 * the model before a subscriber is attached through a separate load call.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Bean.Response.RefuseDetail;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.contract.RefuseDetailView;
import com.zalrolin.going.api2.RefuseDetailRequest;
import com.zalrolin.going.api.service.RefuseDetailApi;

import rx.Subscriber;

import java.util.HashMap;

public class RefusePresenter extends Presenter<RefuseDetailView> {

    private RefuseDetailApi refuseModel = new RefuseDetailRequest();

    public RefusePresenter() {
    }

    /**
     * 加载拒绝订单信息
     */
    public void loadRefuseDetail(HashMap<String, String> par) {
        refuseModel.sendRefuseDetailQuery(par);
        Subscriber<ResultInfo<RefuseDetail>> mRefuseDetailSubscriber = new Subscriber<ResultInfo<RefuseDetail>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors show the fixed service_error string from the app resources rather than
                // the exception text.
                view.showError(ZalroLinApplication.getInstance().getString(R.string.service_error));
            }

            @Override
            public void onNext(ResultInfo<RefuseDetail> refuseDetailResultInfo) {
                // Both a non-null respMap and code 1 are required, and the whole ResultInfo, not
                // only its payload, goes to showRefuseDetail. A null respMap with code 1 falls to
                // the else branch and shows the server text.
                if (refuseDetailResultInfo.getRespMap() != null && refuseDetailResultInfo.getMsg().getCode() == 1) {
                    view.showRefuseDetail(refuseDetailResultInfo);
                } else {
                    view.showError(refuseDetailResultInfo.getMsg().getText());
                }
            }
        };
        refuseModel.loadRefuseDetail(mRefuseDetailSubscriber);

    }


}
