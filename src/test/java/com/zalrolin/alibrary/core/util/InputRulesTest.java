/*
 * Pins the phone-number and amount rules with boundary inputs on each side.
 */
package com.zalrolin.alibrary.core.util;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks the forms rest on: a mainland mobile number (password reset) and a fee amount (other fees). */
public class InputRulesTest {

    @Test
    public void mobileNumbers() {
        assertTrue(PhoneUtils.isMobileNumber("13800000000"));
        assertTrue(PhoneUtils.isMobileNumber("19912345678"));
        // Eleven digits are not enough on their own: a number starting with 12 is rejected.
        assertFalse(PhoneUtils.isMobileNumber("12800000000"));
        // One digit short and one digit over both fail, and null gives false rather than an
        // exception.
        assertFalse(PhoneUtils.isMobileNumber("1380000000"));
        assertFalse(PhoneUtils.isMobileNumber("138000000001"));
        assertFalse(PhoneUtils.isMobileNumber(null));
    }

    @Test
    public void amounts() {
        assertTrue(AmountUtils.isValidAmount("12"));
        assertTrue(AmountUtils.isValidAmount("12.5"));
        assertTrue(AmountUtils.isValidAmount("0.01"));
        // Amounts must be above zero with at most two decimals: 0.01 passes, while 12.345 and 0
        // fail, as do a sign, letters and the empty string.
        assertFalse(AmountUtils.isValidAmount("12.345"));
        assertFalse(AmountUtils.isValidAmount("0"));
        assertFalse(AmountUtils.isValidAmount("-3"));
        assertFalse(AmountUtils.isValidAmount("abc"));
        assertFalse(AmountUtils.isValidAmount(""));
    }
}
