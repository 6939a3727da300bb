/*
 * Two independent send/load pairs for order queries: sendMarchOrderQuery and
 * sendMarchOrderDetailQuery each build and store an observable from the caller's map and the
 * current token, and the matching load method subscribes a callback to the stored one. Each load
 * needs its own send first; the two fields share no state.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Response.MarchOrder;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarchOrderApi implements com.zalrolin.going.api.service.MarchOrderApi {
    /**
     * Set by sendMarchOrderQuery and read by loadMarchOrders; it stays null until the first send.
     */
    private Observable<ResultInfo<MarchOrder>> orderCheckCall;
    /**
     * Set by sendMarchOrderDetailQuery; it is built from the wallet order detail call even though
     * it is typed as MarchOrder.
     */
    private Observable<ResultInfo<MarchOrder>> orderDetailCall;

    @Override
    public void loadMarchOrders(Subscriber<ResultInfo<MarchOrder>> callback) {
        orderCheckCall.subscribe(callback);
    }

    @Override
    public void sendMarchOrderQuery(HashMap<String, String> orderMaps) {
        orderCheckCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getOrderCheckInfo(SessionManager.getToken(), orderMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void loadMarchOrderDetail(Subscriber<ResultInfo<MarchOrder>> callback) {
        orderDetailCall.subscribe(callback);
    }

    @Override
    public void sendMarchOrderDetailQuery(HashMap<String, String> orderMaps) {
        orderDetailCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .getWalletOrderDetail(SessionManager.getToken(), orderMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
