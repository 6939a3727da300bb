/*
 * Serializable pairing of an int remindFlag with a TaxiOrderAmount; the flag defaults to 0 and the
 * amount stays null until set, so readers should check it before use.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 已完成行程的收入
 */
public class FinishOrderDetail implements Serializable {

    private int remindFlag;
    private TaxiOrderAmount driverIncome;

    public int getRemindFlag() {
        return remindFlag;
    }

    public void setRemindFlag(int remindFlag) {
        this.remindFlag = remindFlag;
    }

    public TaxiOrderAmount getDriverIncome() {
        return driverIncome;
    }

    public void setDriverIncome(TaxiOrderAmount driverIncome) {
        this.driverIncome = driverIncome;
    }
}
