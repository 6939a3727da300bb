/*
 * Backs the main message screen: it loads home page data, loads the first page of system messages
 * and marks a notice as read. markNoticeRead and loadSystemMessages use the system-message model.
 * The first passes its map and subscriber together, while the second sends its query before
 * attaching the subscriber. loadMainInfo subscribes to a stream from the main-info model. Each
 * method treats Msg code 1 as success.
 */
package com.zalrolin.going.presenter;

import android.support.v4.util.ArrayMap;

import rx.Subscriber;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.MainInfo;
import com.zalrolin.going.Bean.Response.SystemMsg;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.contract.MainMessageView;
import com.zalrolin.going.api2.MainInfoApi;
import com.zalrolin.going.api.service.SystemMsgApi;

import java.util.HashMap;
import java.util.Map;

public class NoticePresenter extends Presenter<MainMessageView> {

    private MainInfoApi mainModel = new MainInfoApi();
    private SystemMsgApi noticeModel = new com.zalrolin.going.api2.SystemMsgApi();

    public NoticePresenter() {
    }

    /**
     * 更新已读信息
     */
    public void markNoticeRead(String noticeId, int position) {
        // The map holds the single noticeId entry. The position argument is not sent and is only
        // kept for the callback.
        Map<String, String> par = new ArrayMap<>();
        par.put("noticeId", noticeId);
        // Marking a notice read goes through the model's deleteSystemMsg call with the noticeId
        // map.
        noticeModel.deleteSystemMsg(par, new Subscriber<Msg>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(Msg msg) {
                if (msg.getMsg().getCode() == 1) {
                    // On code 1 the captured list position is passed to showUnreadCount. The
                    // reply's content is not used beyond its code.
                    view.showUnreadCount(position);
                } else {
                    view.showMessage(msg.getMsg().getText());
                }
            }
        });
    }

    /**
     * 获取主页数据
     */
    public void loadMainInfo() {

        // Stream errors and non-1 codes both go to showMainError, so the view has one failure path
        // for the home data.
        mainModel.fetchMainInfo().subscribe(new Subscriber<ResultInfo<MainInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showMainError(e.getMessage());
            }

            @Override
            public void onNext(ResultInfo<MainInfo> mainInfoResultInfo) {
                if (mainInfoResultInfo.getMsg().getCode() == 1) {
                    view.showMainInfo(mainInfoResultInfo.getRespMap());
                } else {
                    view.showMainError(mainInfoResultInfo.getMsg().getText());
                }
            }
        });

    }

    /**
     * 加载系统消息
     */
    public void loadSystemMessages() {
        HashMap<String, String> par = new HashMap<>();
        // Paging is fixed: this method always asks for page 1 with a page size of 50, and never
        // requests later pages.
        par.put("pageNum", "1");
        par.put("pageSize", "50");
        noticeModel.sendSystemMsgQuery(par);

        Subscriber<ResultInfo<SystemMsg>> mSystemMsgSubscriber = new Subscriber<ResultInfo<SystemMsg>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The view may be detached before the reply arrives; this check skips the update
                // in that case.
                if (view != null) {
                    // Errors show the fixed service_error string from the app resources instead of
                    // the exception text.
                    view.showError(ZalroLinApplication.getInstance().getString(R.string.service_error));
                }
            }

            @Override
            public void onNext(ResultInfo<SystemMsg> systemMsgResultInfo) {
                if (view != null) {
                    if (systemMsgResultInfo.getMsg().getCode() == 1) {
                        view.showSystemMsg(systemMsgResultInfo.getRespMap());
                    } else {
                        view.showError(systemMsgResultInfo.getMsg().getText());
                    }
                }
            }
        };

        // The subscriber is attached only after sendSystemMsgQuery has received the paging map
        // above.
        noticeModel.loadSystemMsg(mSystemMsgSubscriber);
    }

}
