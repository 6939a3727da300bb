/*
 * Checks that an amount string is a positive number with at most two decimals.
 */
package com.zalrolin.alibrary.core.util;

public class AmountUtils {

    /**
     * 是否是正确的金额：数字，最多两位小数，且大于0
     */
    public static boolean isValidAmount(String amount) {
        if (amount == null || !amount.matches("^\\d+(\\.\\d{1,2})?$")) {
            return false;
        }
        // The regex admits "0.00", which this check rejects.
        return Double.parseDouble(amount) > 0;
    }
}
