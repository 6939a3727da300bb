/*
 * Serializable holder of one amount as a double, 0.0 until set; binary floating point may not hold
 * cents exactly.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 可提现金额
 */
public class CanOutMoney implements Serializable {

    private double canOutMoney;

    public double getCanOutMoney() {
        return canOutMoney;
    }

    public void setCanOutMoney(double canOutMoney) {
        this.canOutMoney = canOutMoney;
    }
}
