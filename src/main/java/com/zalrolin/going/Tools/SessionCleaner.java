/*
 * Wipes three named preference stores in turn; the names must match exactly those used when the
 * values were written, or stale data survives.
 */
package com.zalrolin.going.Tools;

import android.content.Context;

import com.zalrolin.alibrary.util.PreferenceHelper;

/**
 * 清除本地保存的登录会话：登录信息(LG)、当前订单等(default)、司机状态(driver_status)
 */
public class SessionCleaner {

    public static void clear(Context context) {
        PreferenceHelper.clear(context, "LG");
        PreferenceHelper.clear(context, "default");
        PreferenceHelper.clear(context, "driver_status");
    }
}
