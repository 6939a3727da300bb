/*
 * Routes debug messages to the Logger library, gated by a static flag that starts enabled.
 */
package com.zalrolin.alibrary.log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

public final class AppLog {

    private static boolean enabled = true;

    public static void log(String msg) {
        if (enabled) {
            Logger.d(msg);
        }
    }

    /**
     * Every call adds a new AndroidLogAdapter, whether it enables or disables logging.
     */
    public static void setEnabled(boolean enabled) {
        AppLog.enabled = enabled;
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
