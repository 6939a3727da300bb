/*
 * Stand-in for OkGo 3 (com.lzy.okgo.OkGo), which is not on Maven Central: starts requests that
 * OkHttp 3 carries out.
 */
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkHttpClient client = new OkHttpClient();

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url, client);
    }
}
