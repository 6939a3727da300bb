/*
 * Marks system messages as read for a ListStatusView. A request map and a hand-written Subscriber
 * are passed to a SystemMsgApi implementation. A response code of 1 hides the loading indicator,
 * and any other code or a transport error shows an error.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Views.contract.ListStatusView;
import com.zalrolin.going.api.service.SystemMsgApi;

import java.util.Map;

import rx.Subscriber;

public class CommentPresenter extends Presenter<ListStatusView> {
    private SystemMsgApi systemMsgRepository;

    public CommentPresenter() {
        systemMsgRepository = new com.zalrolin.going.api2.SystemMsgApi();
    }

    public void markRead(Map<String, String> map) {

        Subscriber<Msg> handleRead = new Subscriber<Msg>() {

            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Msg msg) {
                // Success has no visible effect beyond hiding the loading indicator. The server
                // text is shown only when the code is not 1.
                if(msg.getMsg().getCode() == 1){
                    view.hideLoading();
                }else{
                    view.showError(msg.getMsg().getText());
                }
            }
        };

        systemMsgRepository.markSystemMsgRead(map,handleRead);
    }
}
