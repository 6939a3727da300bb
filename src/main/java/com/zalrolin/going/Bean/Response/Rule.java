package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 *      规则详情
 */
public class Rule implements Serializable {


    /**
     * carTypeCode : 000
     * cityCode : 3501
     * createTime : null
     * deleted : 0
     * freeWaitTime : 5
     * highWayPricePerKm : 0
     * id : 0
     * longBeyondKm : 0
     * longBeyondPricePerKm : 0
     * nightEndTime : null
     * nightPricePerKm : 0
     * nightPricePerMin : 0.0
     * nightStartTime : null
     * operator : null
     * pricePerKm : 1.1
     * pricePerMin : 0.1
     * startingDistance : 3
     * startingPrice : 1.1
     * startingTime : 2
     * tripTypeCode : 000
     * updateTime : null
     * userTypeCode : 0
     */

    private String carTypeCode;
    private String cityCode;
    private String createTime;
    private int deleted;
    private long freeWaitTime;
    private double highWayPricePerKm;
    private int id;
    private double longBeyondKm;
    private double longBeyondPricePerKm;
    private String nightEndTime;
    private double nightPricePerKm;
    private double nightPricePerMin;
    private String nightStartTime;
    private String operator;
    private double pricePerKm;
    private double pricePerMin;
    private long startingDistance;
    private double startingPrice;
    private long startingTime;
    private String tripTypeCode;
    private String updateTime;
    private String userTypeCode;


    public String getCarTypeCode() {
        return carTypeCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDeleted() {
        return deleted;
    }

    public long getFreeWaitTime() {
        return freeWaitTime;
    }

    public double getHighWayPricePerKm() {
        return highWayPricePerKm;
    }

    public int getId() {
        return id;
    }

    public double getLongBeyondKm() {
        return longBeyondKm;
    }

    public double getLongBeyondPricePerKm() {
        return longBeyondPricePerKm;
    }

    public String getNightEndTime() {
        return nightEndTime;
    }

    public double getNightPricePerKm() {
        return nightPricePerKm;
    }

    public double getNightPricePerMin() {
        return nightPricePerMin;
    }

    public String getNightStartTime() {
        return nightStartTime;
    }

    public String getOperator() {
        return operator;
    }

    public double getPricePerKm() {
        return pricePerKm;
    }

    public double getPricePerMin() {
        return pricePerMin;
    }

    public long getStartingDistance() {
        return startingDistance;
    }

    public double getStartingPrice() {
        return startingPrice;
    }

    public long getStartingTime() {
        return startingTime;
    }

    public String getTripTypeCode() {
        return tripTypeCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserTypeCode() {
        return userTypeCode;
    }

    public void setCarTypeCode(String carTypeCode) {
        this.carTypeCode = carTypeCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setFreeWaitTime(long freeWaitTime) {
        this.freeWaitTime = freeWaitTime;
    }

    public void setHighWayPricePerKm(long highWayPricePerKm) {
        this.highWayPricePerKm = highWayPricePerKm;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLongBeyondKm(long longBeyondKm) {
        this.longBeyondKm = longBeyondKm;
    }

    public void setLongBeyondPricePerKm(long longBeyondPricePerKm) {
        this.longBeyondPricePerKm = longBeyondPricePerKm;
    }

    public void setNightEndTime(String nightEndTime) {
        this.nightEndTime = nightEndTime;
    }

    public void setNightPricePerKm(long nightPricePerKm) {
        this.nightPricePerKm = nightPricePerKm;
    }

    public void setNightPricePerMin(double nightPricePerMin) {
        this.nightPricePerMin = nightPricePerMin;
    }

    public void setNightStartTime(String nightStartTime) {
        this.nightStartTime = nightStartTime;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPricePerKm(double pricePerKm) {
        this.pricePerKm = pricePerKm;
    }

    public void setPricePerMin(double pricePerMin) {
        this.pricePerMin = pricePerMin;
    }

    public void setStartingDistance(long startingDistance) {
        this.startingDistance = startingDistance;
    }

    public void setStartingPrice(double startingPrice) {
        this.startingPrice = startingPrice;
    }

    public void setStartingTime(long startingTime) {
        this.startingTime = startingTime;
    }

    public void setTripTypeCode(String tripTypeCode) {
        this.tripTypeCode = tripTypeCode;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserTypeCode(String userTypeCode) {
        this.userTypeCode = userTypeCode;
    }
}
