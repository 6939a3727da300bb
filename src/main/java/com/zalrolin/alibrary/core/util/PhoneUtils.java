/*
 * Validates mobile numbers with one anchored regex; null yields false.
 */
package com.zalrolin.alibrary.core.util;

public class PhoneUtils {

    /**
     * 是否是大陆手机号码：11位，以13-19开头
     */
    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
