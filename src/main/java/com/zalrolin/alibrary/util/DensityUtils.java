/*
 * Converts dp and sp values to whole pixels using the context's display metrics, with dpToPx
 * delegating to dp2px.
 */
package com.zalrolin.alibrary.util;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        // Rounded to the nearest pixel, e.g. 3 dp at density 1.5 is 4.5 px, which gives 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics()));
    }

    public static int dpToPx(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }

    /**
     * sp转px
     */
    public static int spToPx(Context context, float spValue) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics()));
    }
}
