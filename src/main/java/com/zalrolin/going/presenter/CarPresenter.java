/*
 * Fetches car information once per loadCarInfo call and hands it to the attached CarInfoView, or
 * shows the exception message or the server's message text when the reply is not usable.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Response.CarInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Views.contract.CarInfoView;
import com.zalrolin.going.api.service.CarInfoApi;

import rx.Subscriber;

public class CarPresenter extends Presenter<CarInfoView> {
    private CarInfoApi carApi;

    public CarPresenter() {
        // The field is typed by the service interface but built from the api2 implementation, so
        // the presenter only calls fetchCarInfo on it.
        carApi = new com.zalrolin.going.api2.CarInfoApi();
    }

    public void loadCarInfo() {
        carApi.fetchCarInfo().subscribe(new Subscriber<ResultInfo<CarInfo>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(ResultInfo<CarInfo> resultInfo) {
                // Both conditions are needed: a reply with code 1 but a null respMap still goes to
                // showError, so showCarInfo is never called with an empty result.
                if (resultInfo.getMsg().getCode() == 1 && resultInfo.getRespMap() != null) {
                    view.showCarInfo(resultInfo);
                } else {
                    view.showError(resultInfo.getMsg().getText());
                }
            }
        });
    }
}
