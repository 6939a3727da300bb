/*
 * Shows a short toast with the given text, centered on screen.
 */
package com.zalrolin.alibrary.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static boolean enabled = true;

    public static void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        // Gravity CENTER with zero offsets places the toast mid-screen instead of at its default
        // position near the bottom.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
