/*
 * True on API level 23 (Marshmallow) and above.
 */
package com.zalrolin.alibrary.util;

import android.os.Build;

public class VersionUtils {
    public static boolean isMarshmallowOrLater() {
        // 大于等于Android 6.0
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
