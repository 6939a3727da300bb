/*
 * Sends two trip actions for a CancelView: calling the passenger and reporting arrival at the
 * pickup point. callPassenger subscribes to a stream and ignores the reply, apart from printing
 * errors. reachSource hands its parameters to the model and then attaches a subscriber through a
 * separate load call.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.contract.CancelView;
import com.zalrolin.going.api2.ReachSourceRequest;
import com.zalrolin.going.api2.CallPassengerRequest;
import com.zalrolin.going.api.service.ReachSourceApi;
import com.zalrolin.going.api.service.CallPassengerApi;

import rx.Subscriber;

import java.util.HashMap;

public class ProfilePresenter extends Presenter<CancelView> {

    private ReachSourceApi reachSourceModel = new ReachSourceRequest();
    private CallPassengerApi callPassengerModel = new CallPassengerRequest();

    public ProfilePresenter() {
    }

    public void callPassenger(String orderId) {
        // onNext ignores the Msg and onError only prints the stack trace, so the view gets no
        // feedback from this call.
        callPassengerModel.callPassenger(orderId).subscribe(new Subscriber<Msg>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Msg msg) {

            }
        });
    }

    /**
     * 到达上车点
     */
    public void reachSource(HashMap<String, String> par) {
        // The parameters go to the model before the subscriber is built and attached through
        // loadReachSource.
        reachSourceModel.sendReachSource(par);
        Subscriber<Msg> mMsgSubscriber = new Subscriber<Msg>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors show the fixed service_error string rather than the exception text.
                view.showMessage(ZalroLinApplication.getInstance().getString(R.string.service_error));
            }

            @Override
            public void onNext(Msg msg) {
                // Code 1 passes the server text to showError, and any other code passes it to
                // showMessage.
                if (msg.getMsg().getCode() == 1) {
                    view.showError(msg.getMsg().getText());
                } else {
                    view.showMessage(msg.getMsg().getText());
                }
            }
        };
        reachSourceModel.loadReachSource(mMsgSubscriber);
    }


}
