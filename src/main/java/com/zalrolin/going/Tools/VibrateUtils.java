/*
 * Vibrates the device once for the given number of milliseconds through the system Vibrator
 * service.
 */
package com.zalrolin.going.Tools;

import android.content.Context;
import android.os.Vibrator;

public class VibrateUtils {

    public static void vibrate(final Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }
}
