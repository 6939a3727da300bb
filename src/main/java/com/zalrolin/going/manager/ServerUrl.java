/*
 * Holds the server base URL, chosen by init from a saved URL type and an optional system property;
 * getBaseUrl throws until init has set a non-empty value.
 */
package com.zalrolin.going.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zalrolin.alibrary.util.PreferenceHelper;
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
        // If no value was saved, the RELEASE ordinal is used as the default.
        UrlType urlType = UrlType.getByOrigin(PreferenceHelper.getInt(context, "url", "ut", UrlType.RELEASE.ordinal()));
        // going.server 指向本机的替身服务器
        baseUrl = System.getProperty("going.server", urlType.url);
    }
}
