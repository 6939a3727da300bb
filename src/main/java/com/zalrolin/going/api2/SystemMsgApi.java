/*
 * Handles system messages: querying uses the stored send/load pattern, while marking read and
 * deleting subscribe the given callback right away. sendSystemMsgQuery must run before
 * loadSystemMsg, because the field it fills starts out null.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.SystemMsg;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SystemMsgApi implements com.zalrolin.going.api.service.SystemMsgApi {
    /**
     * Replaced on every sendSystemMsgQuery; loadSystemMsg subscribes to the latest one, built with
     * the token read at send time.
     */
    private Observable<ResultInfo<SystemMsg>> systemMsgCall;
    @Override
    public void loadSystemMsg(Subscriber<ResultInfo<SystemMsg>> callback) {
        systemMsgCall.subscribe(callback);
    }

    @Override
    public void sendSystemMsgQuery(Map<String, String> queryMaps) {
        systemMsgCall = RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .querySystemMessages(SessionManager.getToken(), queryMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void markSystemMsgRead(Map<String, String> markMaps, Subscriber<Msg> callback) {
        // Independent of systemMsgCall, so marking a message read works without a prior query.
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .markSystemMessageRead(SessionManager.getToken(), markMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void deleteSystemMsg(Map<String, String> deleteMaps, Subscriber<Msg> callback) {
        // Deletes by whatever keys deleteMaps carries; the reply arrives on the main thread.
        RetrofitManager.getInstance()
                .getService(DriverApi.class)
                .deleteSystemMessage(SessionManager.getToken(), deleteMaps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
