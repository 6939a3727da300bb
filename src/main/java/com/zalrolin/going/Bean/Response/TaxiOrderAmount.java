package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class TaxiOrderAmount implements Serializable {


    /**
     * actualMoney : 实际告诉的费用
     * driverMoney : 司机到账金额
     * emptyDrivingMoney : 空驶费
     * serviceMoney : 消费金额
     */

    private String actualMoney;
    private String driverMoney;
    private String emptyDrivingMoney;
    private String serviceMoney;

    public String getActualMoney() {
        return actualMoney;
    }

    public String getDriverMoney() {
        return driverMoney;
    }

    public String getEmptyDrivingMoney() {
        return emptyDrivingMoney;
    }

    public String getServiceMoney() {
        return serviceMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public void setDriverMoney(String driverMoney) {
        this.driverMoney = driverMoney;
    }

    public void setEmptyDrivingMoney(String emptyDrivingMoney) {
        this.emptyDrivingMoney = emptyDrivingMoney;
    }

    public void setServiceMoney(String serviceMoney) {
        this.serviceMoney = serviceMoney;
    }
}
