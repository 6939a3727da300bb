/*
 * Sends an end-of-service request for a MessageView. The request map is handed to the
 * EndServiceApi in one call and a Subscriber in a second call, and the result code of the Msg
 * picks the view callback.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.contract.MessageView;
import com.zalrolin.going.api2.EndServiceRequest;
import com.zalrolin.going.api.service.EndServiceApi;

import java.util.HashMap;

import rx.Subscriber;

public class FeedbackPresenter extends Presenter<MessageView> {
    private EndServiceApi endServiceRepository;

    public FeedbackPresenter() {
        endServiceRepository = new EndServiceRequest();
    }

    public void endService(HashMap<String, String> map){
        // The map is supplied before the subscriber is attached through loadEndService below, and
        // the two calls run in that order.
        endServiceRepository.sendEndService(map);

        // The declared type is the raw Subscriber, so the generic type check is lost, which is why
        // onNext suppresses unchecked warnings.
        Subscriber handleEndService = new Subscriber<Msg>() {

            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // Transport errors show the app's generic service_error string resource rather
                // than the exception text.
                view.showMessage(ZalroLinApplication.getInstance().getString(R.string.service_error));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(Msg msg) {
                if(msg.getMsg().getCode() == 1){
                    view.showError(msg.getMsg().getText());
                }else{
                    view.showMessage(msg.getMsg().getText());
                }
            }
        };

        endServiceRepository.loadEndService(handleEndService);
    }
}
