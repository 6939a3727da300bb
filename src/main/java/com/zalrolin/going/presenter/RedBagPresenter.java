/*
 * Receives a single red packet and loads red-packet lists for a RedBagView through a RedBagOpApi.
 * All three requests are registered through subscribe(). Both list requests pass
 * String.valueOf(Integer.MAX_VALUE), that is "2147483647", as the second argument.
 */
package com.zalrolin.going.presenter;

import android.text.TextUtils;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Base.subscriber.MsgSubscriber;
import com.zalrolin.going.Base.subscriber.ResultInfoSubscriber;
import com.zalrolin.going.Bean.Response.RedBag;
import com.zalrolin.going.Bean.Response.RedBagList;
import com.zalrolin.going.Views.contract.RedBagView;
import com.zalrolin.going.api2.RedBagOpRequest;
import com.zalrolin.going.api.service.RedBagOpApi;

public class RedBagPresenter extends Presenter<RedBagView> {
    private RedBagOpApi redBagRepository;

    public RedBagPresenter() {
        redBagRepository = new RedBagOpRequest();
    }

    public void receiveRedBag(final RedBag redBag) {
        // A null packet or an empty packet id sends no request and shows a fixed notice instead.
        if (redBag != null && !TextUtils.isEmpty(redBag.getRedPacketId())) {
            subscribe(redBagRepository.receiveRedBag(redBag.getRedPacketId())
                    .subscribe(new MsgSubscriber() {
                        @Override
                        public void onSuccess(String msg) {
                            view.showNotice(msg);
                            // After the server notice, a message built from the packet amount is
                            // shown. For example, an amount of "5" gives "5元红包已收入您的钱包".
                            view.showMessage(redBag.getRedPacketMoney() + "元红包已收入您的钱包");
                        }

                        @Override
                        public void onFail(String msg) {
                            view.showNotice(msg);
                        }
                    }));

        } else {
            view.showNotice("数据异常");
        }

    }

    public void loadRedBags(String redBagState) {
        // The state string is passed through exactly as the caller gives it.
        subscribe(redBagRepository.fetchRedPacketList(redBagState, String.valueOf(Integer.MAX_VALUE))
                .subscribe(new ResultInfoSubscriber<RedBagList>() {
            @Override
            public void onSuccess(RedBagList redBagList) {
                view.showRedBags(redBagList.getList());
            }

            @Override
            public void onFail(String msg) {
                view.showError(msg);
            }
        }));
    }

    public void loadRedBagPage() {
        // This method always requests state "1". It delivers the list to showMoreRedBags and also
        // reports the total count from the same response.
        subscribe(redBagRepository.fetchRedPacketList("1", String.valueOf(Integer.MAX_VALUE))
                .subscribe(new ResultInfoSubscriber<RedBagList>() {
            @Override
            public void onSuccess(RedBagList response) {
                view.showMoreRedBags(response.getList());
                view.showRedBagCount(response.getTotal());
            }

            @Override
            public void onFail(String msg) {
                view.showError(msg);
            }
        }));
    }


}
