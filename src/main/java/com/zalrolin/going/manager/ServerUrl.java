package com.zalrolin.going.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zalrolin.going.Bean.Enum.UrlType;

public class ServerUrl {
    public static String baseUrl;

    public static String getBaseUrl() {
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IllegalStateException("init must be called first");
        }
        return baseUrl;
    }

    public static void init(Context context) {
        baseUrl = UrlType.RELEASE.url;
    }
}
