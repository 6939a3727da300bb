/*
 * Loads pages of system messages and deletes messages for a SystemMsgView through SystemMsgApi.
 * loadSystemMsgs hands the query map to the API first and the subscriber second. The pageNum entry
 * of that same map then decides whether a result replaces the shown list or is appended. The load
 * callbacks check that the view is not null, while the delete callbacks do not.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.SystemMsg;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.contract.SystemMsgView;
import com.zalrolin.going.api.service.SystemMsgApi;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class SystemMsgPresenter extends Presenter<SystemMsgView> {
    private SystemMsgApi systemMsgRepository;

    public SystemMsgPresenter() {
        systemMsgRepository = new com.zalrolin.going.api2.SystemMsgApi();
    }

    public void loadSystemMsgs(final Map<String, String> map){
        // The query map is supplied before the subscriber is attached through loadSystemMsg below.
        systemMsgRepository.sendSystemMsgQuery(map);
        Subscriber handleSystemMsgs = new Subscriber<ResultInfo<SystemMsg>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // The view may be null by the time the response arrives, so both load callbacks
                // check it before use.
                if (view != null)
                    view.showError(ZalroLinApplication.getInstance().getString(R.string.service_error));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(ResultInfo<SystemMsg> systemMsgResultInfo) {
                if (view != null) {
                    if (systemMsgResultInfo.getMsg().getCode() == 1) {
                        // A pageNum of "1" replaces the list through showSystemMsgs. Any other
                        // value, such as "2" or a missing entry, appends through
                        // showMoreSystemMsgs.
                        if("1".equals(map.get("pageNum")))
                            view.showSystemMsgs(systemMsgResultInfo);
                        else
                            view.showMoreSystemMsgs(systemMsgResultInfo);
                    } else {
                        view.showError(systemMsgResultInfo.getMsg().getText());
                    }
                }
            }
        };
        systemMsgRepository.loadSystemMsg(handleSystemMsgs);
    }

    /**
     * count is supplied by the caller and passed to showUnreadCount on success; it is not computed
     * here.
     */
    public void deleteMsg(Map<String, String> map, final int count) {
        Subscriber<Msg> msgSubscriber = new Subscriber<Msg>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Both transport errors and failure codes are reported through showMessage.
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(Msg msg) {
                if(msg.getMsg().getCode() == 1){
                    view.showUnreadCount(count);
                    return;
                }else{
                    view.showMessage(msg.getMsg().getText());
                }
            }
        };
        systemMsgRepository.deleteSystemMsg(map, msgSubscriber);
    }
}
