/*
 * Serializable push payload for an order state change. It carries the order id, change time, order
 * state and type, three payment fields and a haveMoney value, all as raw strings.
 */
package com.zalrolin.going.Bean.Push;

import java.io.Serializable;

public class StateChange implements Serializable {

    /**
     * Every value is kept as text, so any numeric or coded meaning is left to the code that reads
     * it.
     */
    private String changeTime;
    private String orderId;
    private String orderState;
    private String orderType;
    private String payMethod;
    private String payState;
    private String payType;

    public String getChangeTime() {
        return changeTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getPayState() {
        return payState;
    }

    public String getPayType() {
        return payType;
    }

    public void setChangeTime(String changeTime) {
        this.changeTime = changeTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }


    /**
     * Declared apart from the other fields, and toString does not print it.
     */
    private String haveMoney;

    public String getHaveMoney() {
        return haveMoney;
    }

    public void setHaveMoney(String haveMoney) {
        this.haveMoney = haveMoney;
    }

    /**
     * Quotes each printed field, so a null shows as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "StateChange{" +
                "changeTime='" + changeTime + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderState='" + orderState + '\'' +
                ", orderType='" + orderType + '\'' +
                ", payMethod='" + payMethod + '\'' +
                ", payState='" + payState + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}
