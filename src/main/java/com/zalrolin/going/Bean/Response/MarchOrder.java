/*
 * Carries the fare breakdown for one order: an order id, a path string, and separate fee and price
 * components alongside a total. Every value, including distances and times, is kept as a String
 * and nothing is computed, so totalPrice is stored as supplied rather than summed from the
 * component fields. The class implements Serializable with no declared serialVersionUID, so the
 * stream ID is derived from the class shape, and adding or renaming a field makes earlier
 * serialized copies unreadable.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class MarchOrder implements Serializable {

    /**
     * orderid : GQWL29201711081545470016
     * path :
     * awardPrice : 4
     * otherFee : 0
     * nightPrice : 0
     * pakingFee : 0
     * serviceMoney : 0
     * nightDistance : 5200
     * totalTime : 1729
     * pathDistancePrice : 0
     * bridgeFee : 0
     * longDistancePrice : 0
     * startPrice : 7
     * longDistance : 0
     * totalPrice : 23.192
     * timePrice : 7
     */

    private String orderid;
    /**
     * This can be an empty string, as in the sample above, so check its length before treating it
     * as route data.
     */
    private String path;
    private String awardPrice;
    private String otherFee;
    private String nightPrice;
    private String pakingFee;
    private String serviceMoney;
    /**
     * Distance and time fields hold plain integers as text, while price fields may carry decimals.
     * Parse prices with BigDecimal or Double.parseDouble, because Integer.parseInt("23.192")
     * throws NumberFormatException.
     */
    private String nightDistance;
    private String totalTime;
    private String pathDistancePrice;
    private String bridgeFee;
    private String longDistancePrice;
    private String startPrice;
    private String longDistance;
    /**
     * In the sample above, the start, time and award components add up to 7 + 7 + 4 = 18, while
     * this total has three decimals. A total rebuilt from the parts therefore need not match this
     * field, so read the field directly.
     */
    private String totalPrice;
    private String timePrice;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAwardPrice() {
        return awardPrice;
    }

    public void setAwardPrice(String awardPrice) {
        this.awardPrice = awardPrice;
    }

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getNightPrice() {
        return nightPrice;
    }

    public void setNightPrice(String nightPrice) {
        this.nightPrice = nightPrice;
    }

    public String getPakingFee() {
        return pakingFee;
    }

    public void setPakingFee(String pakingFee) {
        this.pakingFee = pakingFee;
    }

    public String getServiceMoney() {
        return serviceMoney;
    }

    public void setServiceMoney(String serviceMoney) {
        this.serviceMoney = serviceMoney;
    }

    public String getNightDistance() {
        return nightDistance;
    }

    public void setNightDistance(String nightDistance) {
        this.nightDistance = nightDistance;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getPathDistancePrice() {
        return pathDistancePrice;
    }

    public void setPathDistancePrice(String pathDistancePrice) {
        this.pathDistancePrice = pathDistancePrice;
    }

    public String getBridgeFee() {
        return bridgeFee;
    }

    public void setBridgeFee(String bridgeFee) {
        this.bridgeFee = bridgeFee;
    }

    public String getLongDistancePrice() {
        return longDistancePrice;
    }

    public void setLongDistancePrice(String longDistancePrice) {
        this.longDistancePrice = longDistancePrice;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getLongDistance() {
        return longDistance;
    }

    public void setLongDistance(String longDistance) {
        this.longDistance = longDistance;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTimePrice() {
        return timePrice;
    }

    public void setTimePrice(String timePrice) {
        this.timePrice = timePrice;
    }
}
