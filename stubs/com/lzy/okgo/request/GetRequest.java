/*
 * Stand-in for OkGo 3 (com.lzy.okgo.request.GetRequest), which is not on Maven Central: a GET
 * that OkHttp 3 carries out off the main thread; the callback turns the answer into its result
 * there and hears of success or error on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetRequest<T> {

    private final String url;
    private final OkHttpClient client;
    private Object tag;

    public GetRequest(String url, OkHttpClient client) {
        this.url = url;
        this.client = client;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * No onStart or onFinish is called here, unlike OkGo, which calls them around onSuccess or
     * onError.
     */
    public void execute(final Callback<T> callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).get().build();
        } catch (IllegalArgumentException e) {
            deliver(callback, Response.<T>error(e, null));
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<T>error(e, null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                try {
                    if (!rawResponse.isSuccessful()) {
                        deliver(callback, Response.<T>error(new IOException("HTTP " + rawResponse.code()), rawResponse));
                    } else {
                        deliver(callback, Response.success(callback.convertResponse(rawResponse), rawResponse));
                    }
                } catch (Throwable e) {
                    deliver(callback, Response.<T>error(e, rawResponse));
                } finally {
                    rawResponse.close();
                }
            }
        });
    }

    private static <T> void deliver(final Callback<T> callback, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
