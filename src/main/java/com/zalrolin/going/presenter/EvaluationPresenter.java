/*
 * Sends trip requests for an order detail view in two steps. The parameter map is first handed to
 * the model with a send call. A subscriber built next is then passed to a separate load call that
 * delivers the reply. confirmBill and loadMarchOrder both keep this send-then-load order. Replies
 * are judged by their Msg code, where 1 means success.
 */
package com.zalrolin.going.presenter;

import rx.Subscriber;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.MarchOrder;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Views.contract.MarchOrderDetailView;
import com.zalrolin.going.api2.ReachDestinationRequest;
import com.zalrolin.going.api.service.ReachDestinationApi;
import com.zalrolin.going.api.service.MarchOrderApi;

import java.util.HashMap;

public class EvaluationPresenter extends Presenter<MarchOrderDetailView> {

    private ReachDestinationApi evaluationModel = new ReachDestinationRequest();
    private MarchOrderApi marchOrderModel = new com.zalrolin.going.api2.MarchOrderApi();

    public EvaluationPresenter() {
    }

    /**
     * 确认账单
     */
    public void confirmBill(HashMap<String, String> par) {
        // The parameters are given to the model first. The subscriber built below is attached
        // afterwards through loadReachDestination.
        evaluationModel.sendReachDestination(par);
        Subscriber<Msg> mMsgSubscriber = new Subscriber<Msg>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(Msg msg) {
                // Code 1 passes the server text to showError and any other code passes it to
                // showMessage, so the view receives the server text in both cases.
                if (msg.getMsg().getCode() == 1) {
                    view.showError(msg.getMsg().getText());
                } else {
                    view.showMessage(msg.getMsg().getText());
                }
            }
        };
        evaluationModel.loadReachDestination(mMsgSubscriber);
    }

    /**
     * 加载行程订单
     */
    public void loadMarchOrder(HashMap<String, String> par) {
        // Keeps the same order as confirmBill: the query parameters go first, then the subscriber
        // is attached through loadMarchOrders.
        marchOrderModel.sendMarchOrderQuery(par);
        Subscriber<ResultInfo<MarchOrder>> mMarchOrderSubscriber = new Subscriber<ResultInfo<MarchOrder>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // e.toString() is used here, so the notice carries the exception class name as
                // well as its message.
                view.showNotice(e.toString());
            }

            @Override
            public void onNext(ResultInfo<MarchOrder> marchOrderResultInfo) {
                // With code 1 the MarchOrder payload goes to showMarchOrder, and otherwise the
                // server text goes to showNotice.
                if (marchOrderResultInfo.getMsg().getCode() == 1) {
                    view.showMarchOrder(marchOrderResultInfo.getRespMap());
                } else {
                    view.showNotice(marchOrderResultInfo.getMsg().getText());
                }
            }
        };

        marchOrderModel.loadMarchOrders(mMarchOrderSubscriber);

    }

}
