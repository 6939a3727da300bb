/*
 * Rounds doubles to two decimals half-up, formats them, and extracts a short class name.
 */
package com.zalrolin.alibrary.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberFormatUtils {

    /**
     * 以"0.00" 极其0.00的格式保留两位小数
     */
    public static String formatDecimal(double number) {

        // valueOf goes through the double's shortest string, so 2.675 rounds to 2.68 instead of
        // the 2.67 its binary value would give.
        BigDecimal bigDecimal = BigDecimal.valueOf(number);
        number = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // ##0.00 forces a leading digit and two decimals, so 0.5 prints as 0.50.
        DecimalFormat numberFormat = new DecimalFormat("##0.00");
        return numberFormat.format(number);
    }

    /**
     * 四舍五入，保留两位小数
     */
    public static double roundToTwoDecimals(double number) {

        BigDecimal bigDecimal = BigDecimal.valueOf(number);
        number = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return number;
    }

    public static String getSimpleClassName(Object object) {
        String simpleName = object.getClass().getName();
        // Takes the text after the last dot of the full name, so a nested class keeps its
        // Outer$Inner form.
        String[] ary = simpleName.split("\\.");
        simpleName = ary[ary.length - 1];
        return simpleName;
    }

}
