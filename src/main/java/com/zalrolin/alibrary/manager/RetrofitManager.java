/*
 * Builds a shared Retrofit for a base URL and hands out cached service proxies created from it.
 * init must run before getInstance. It stores the debug flag first because the constructor builds
 * the OkHttp client, which reads that flag to decide whether to log bodies. The client is created
 * once per process, so a later init keeps the first client and its logging choice while replacing
 * Retrofit and the base URL. Responses decode as scalars or as JSON through Gson with a string
 * adapter factory, and calls can return RxJava types.
 */
package com.zalrolin.alibrary.manager;

import android.content.Context;
import android.util.Log;

import com.zalrolin.alibrary.core.adapter.StringAdapterFactory;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitManager {

    private static Retrofit retrofit;
    private static boolean debug = true;

    private RetrofitManager(Context context, String baseUrl) {
        // Retrofit uses the first converter that accepts a type, so the scalars converter takes
        // String and primitive types and Gson handles the rest.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().registerTypeAdapterFactory(new StringAdapterFactory<>()).create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    private static RetrofitManager instance;
    /**
     * volatile so the unlocked check in getOkHttpClient sees a fully built client.
     */
    private static volatile OkHttpClient okHttpClient;

    public static RetrofitManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("init must be called in application oncreate first");
        }
        return instance;
    }

    /**
     * Each call makes a new instance with an empty service cache, so services are recreated
     * against the new Retrofit.
     */
    public static void init(Context context, String baseUrl, boolean debug) {
        RetrofitManager.debug = debug;
        instance = new RetrofitManager(context, baseUrl);
    }

    private OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            synchronized (RetrofitManager.class) {
                if (okHttpClient == null) {
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .retryOnConnectionFailure(true)
                            .connectTimeout(5, TimeUnit.SECONDS);
                    if (debug) {
                        builder.addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                            @Override
                            public void log(String message) {
                                // At BODY level many lines arrive; only JSON bodies starting with
                                // '{' and response lines starting with '<--' are printed, so
                                // request lines and headers are dropped.
                                if (message.startsWith("{") || message.startsWith("<--")) {
                                    Log.e("RetrofitManager", message);
                                }
                            }
                        }).setLevel(HttpLoggingInterceptor.Level.BODY));
                    }
                    okHttpClient = builder.build();
                }
            }
        }
        return okHttpClient;
    }

    /**
     * Maps each service interface to its proxy; one map per manager instance.
     */
    private Map<Class, Object> serviceCache = new HashMap<>();

    /**
     * Synchronized so two threads asking for the same interface get one cached proxy. Creation
     * uses the static retrofit from the latest init.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> serviceClass) {
        T t;
        if (serviceCache.containsKey(serviceClass)) {
            t = (T) serviceCache.get(serviceClass);
        } else {
            t = retrofit.create(serviceClass);
            serviceCache.put(serviceClass, t);
        }
        return t;
    }

}
