/*
 * Lists red packets page by page and opens a single packet for a RedBagListView. loadRedBags
 * chooses between the open and finished lists by type and fixes the page size at 20. openRedBag
 * checks its input before asking the model to receive the packet. Both methods register their
 * subscriptions with addSubscription.
 */
package com.zalrolin.going.presenter;

import android.text.TextUtils;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Base.subscriber.MsgSubscriber;
import com.zalrolin.going.Base.subscriber.ResultInfoSubscriber;
import com.zalrolin.going.Bean.Response.RedBag;
import com.zalrolin.going.Bean.Response.RedBagList;
import com.zalrolin.going.Views.contract.RedBagListView;
import com.zalrolin.going.api2.RedBagOpRequest;
import com.zalrolin.going.api2.RedBagRequest;
import com.zalrolin.going.api.service.RedBagApi;
import com.zalrolin.going.api.service.RedBagOpApi;

public class RedBagPresenter2 extends Presenter<RedBagListView> {

    private RedBagApi redBagListModel = new RedBagRequest();
    private RedBagOpApi redBagModel = new RedBagOpRequest();

    public RedBagPresenter2() {
    }

    /**
     * 加载红包列表
     */
    public void loadRedBags(final int type, final int page) {
        // A type of 0 selects fetchRedBagList and any other value selects fetchFinishedRedBagList.
        // The page and size are sent as strings; for example, page 3 sends "3" and "20".
        addSubscription((type == 0
                ? redBagListModel.fetchRedBagList(String.valueOf(page), String.valueOf(20))
                : redBagListModel.fetchFinishedRedBagList(String.valueOf(page), String.valueOf(20)))
                .subscribe(new ResultInfoSubscriber<RedBagList>() {
            @Override
            public void onSuccess(RedBagList redBags) {
                // Pages above 1 append to the list. Page 1 or lower, including 0 or a negative
                // page, replaces the list.
                if (page > 1) {
                    view.showMoreRedBags(redBags.getList());
                } else {
                    view.showRedBags(redBags.getList());
                }

            }

            @Override
            public void onFail(String s) {
                // The failure text goes to showListError.
                view.showListError(s);
            }
        }));


    }

    public void openRedBag(final RedBag redBag) {
        // A null packet or an empty packet id stops the method before any request is made and
        // shows a fixed message instead.
        if (redBag == null || TextUtils.isEmpty(redBag.getRedPacketId())) {
            view.showMessage("数据异常");
            return;
        }

        addSubscription(redBagModel.receiveRedBag(redBag.getRedPacketId()).subscribe(new MsgSubscriber() {
            @Override
            public void onSuccess(String s) {
                // On success the server text is shown first. The packet's amount, taken from the
                // local RedBag rather than from the reply, then goes to showError.
                view.showMessage(s);
                view.showError(redBag.getRedPacketMoney());
            }

            @Override
            public void onFail(String s) {
                view.showMessage(s);
            }
        }));

    }

}
