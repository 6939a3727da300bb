/*
 * Debounces clicks with one static timestamp shared by every caller of the class.
 */
package com.zalrolin.alibrary.util;

import android.os.SystemClock;

public class ClickUtils {

    private static long lastClickTime = 0L;

    public static boolean isFastClick() {
        return isFastClick(1000);
    }

    public static boolean isFastClick(long during) {
        long nextClickTime = SystemClock.elapsedRealtime();
        // A rejected click leaves the timestamp unchanged, so the window counts from the last
        // accepted click.
        if (nextClickTime - lastClickTime < during) {
            return true;
        }
        lastClickTime = nextClickTime;
        return false;
    }

}
