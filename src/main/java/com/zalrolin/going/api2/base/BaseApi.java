/*
 * Base class for the API wrappers. It lazily creates the shared Retrofit DriverApi service and
 * reads the session token, caching both in fields. It also moves Rx streams onto the IO scheduler
 * and delivers their results on the Android main thread.
 */
package com.zalrolin.going.api2.base;

import android.text.TextUtils;

import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.DriverApi;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseApi {
    protected DriverApi api;
    protected String token;

    /**
     * Subscribing on Schedulers.io() keeps the network work off the main thread. observeOn then
     * brings every callback back to the UI thread, so subscribers can touch views directly.
     */
    protected <T> Observable<T> applySchedulers(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The service is created on the first call and reused afterwards.
     */
    protected DriverApi getApi() {
        if (api == null)
            api = RetrofitManager.getInstance().getService(DriverApi.class);
        return api ;
    }

    protected String getToken() {
        // The token is re-read from SessionManager whenever the cached value is null or empty, so
        // a token that becomes available later is picked up.
        if (TextUtils.isEmpty(token))
            token = SessionManager.getToken();
        return token;
    }
}
