/*
 * Holds a summary response made of income and order figures as text, a weather string, an
 * order-type label, a nested DriverAward and a nested OrderBean in noFinishOrder. It only stores
 * what its setters receive and computes nothing, so every figure reaches callers exactly as
 * supplied.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class MainInfo implements Serializable {

    /**
     * weather : 晴 23°2°
     * promotionIncome : 0.00
     * todayOrderNum : 0.00
     * orderIncome : 0.00
     * redPacketCount : 0
     * todayIncome : 0.00
     * orderType : old
     * driverAward :
     */

    private String weather;
    /**
     * The money and count fields are Strings even where the values are numeric, so callers must
     * parse them. Double.parseDouble("0.00") gives 0.0, but a null field throws
     * NullPointerException and an empty one throws NumberFormatException.
     */
    private String promotionIncome;
    private String todayOrderNum;
    private String orderIncome;
    private String redPacketCount;
    private String todayIncome;
    private String orderType;
    /**
     * This is an object reference that stays null until setDriverAward runs, so callers reading
     * award details must check for null first.
     */
    private DriverAward driverAward;
    /**
     * This is null when no OrderBean was set, and the getter returns the stored reference itself.
     */
    private OrderBean noFinishOrder;

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getPromotionIncome() {
        return promotionIncome;
    }

    public void setPromotionIncome(String promotionIncome) {
        this.promotionIncome = promotionIncome;
    }

    public String getTodayOrderNum() {
        return todayOrderNum;
    }

    public void setTodayOrderNum(String todayOrderNum) {
        this.todayOrderNum = todayOrderNum;
    }

    public String getOrderIncome() {
        return orderIncome;
    }

    public void setOrderIncome(String orderIncome) {
        this.orderIncome = orderIncome;
    }

    public String getRedPacketCount() {
        return redPacketCount;
    }

    public void setRedPacketCount(String redPacketCount) {
        this.redPacketCount = redPacketCount;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public DriverAward getDriverAward() {
        return driverAward;
    }

    public void setDriverAward(DriverAward driverAward) {
        this.driverAward = driverAward;
    }

    public OrderBean getNoFinishOrder() {
        return noFinishOrder;
    }

    public void setNoFinishOrder(OrderBean noFinishOrder) {
        this.noFinishOrder = noFinishOrder;
    }
}
