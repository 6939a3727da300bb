/*
 * Fetches the act list through an ActListApi and hands its entries to an ActListView. The
 * subscription is registered through the presenter's subscribe().
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Base.subscriber.ResultInfoSubscriber;
import com.zalrolin.going.Bean.Response.ActList;
import com.zalrolin.going.Views.contract.ActListView;
import com.zalrolin.going.api.service.ActListApi;

public class ActListPresenter extends Presenter<ActListView> {
    private ActListApi actRepository;
    public ActListPresenter() {
        actRepository = new com.zalrolin.going.api2.ActListApi();
    }

    public void loadActs() {
        // ResultInfoSubscriber splits the result into onSuccess and onFail. The returned
        // Subscription is handed to the presenter's subscribe().
        subscribe(actRepository.fetchActList().subscribe(new ResultInfoSubscriber<ActList>() {
            @Override
            public void onSuccess(ActList response) {
                view.showActs(response.getList());
            }

            @Override
            public void onFail(String msg) {
                // The base failure handling runs first. Then clearActs() empties the displayed
                // list so entries from an earlier load do not remain after a failed reload.
                super.onFail(msg);
                view.clearActs();
            }
        }));
    }
}
