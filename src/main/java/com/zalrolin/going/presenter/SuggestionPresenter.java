/*
 * Sends a get-on-transport request built from caller-supplied parameters and turns the reply into
 * a message on the ErrorView. sendGetOnTransport receives the parameters before loadGetOnTransport
 * receives the subscriber, and the outcome reaches the view only through that subscriber.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.contract.ErrorView;
import com.zalrolin.going.api2.GetOnTransportRequest;
import com.zalrolin.going.api.service.GetOnTransportApi;

import java.util.HashMap;

import rx.Subscriber;

public class SuggestionPresenter extends Presenter<ErrorView> {
    private GetOnTransportApi api;

    public SuggestionPresenter() {
        // The constructor builds the concrete GetOnTransportRequest directly.
        api = new GetOnTransportRequest();
    }

    public void getOnTransport(HashMap<String,String> params) {
        api.sendGetOnTransport(params);
        Subscriber<Msg> subscriber = new Subscriber<Msg>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures use the shared localized service-error resource instead of
                // the exception text.
                view.showMessage(ZalroLinApplication.getInstance().getString(R.string.service_error));
            }

            @Override
            public void onNext(Msg msg) {
                if (msg.getMsg().getCode() == 1) {
                    view.showError(msg.getMsg().getText());
                } else {
                    view.showMessage(msg.getMsg().getText());
                }
            }
        };
        api.loadGetOnTransport(subscriber);
    }
}
