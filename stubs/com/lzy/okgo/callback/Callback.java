/*
 * Stand-in for OkGo 3 (com.lzy.okgo.callback.Callback), which is not on Maven Central: turns an
 * OkHttp answer into a result and hears of success or error.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    /** Called off the main thread with a successful answer. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
