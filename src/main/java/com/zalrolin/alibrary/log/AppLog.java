package com.zalrolin.alibrary.log;

import com.g.b.f;

public final class AppLog {

    private static boolean enabled = true;

    public static void log(String msg) {
        if (enabled) {
            f.a(msg);
        }
    }

    public static void setEnabled(boolean enabled) {
        AppLog.enabled = enabled;
        f.a(new com.g.b.a_2());
    }
}
