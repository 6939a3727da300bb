/*
 * Serializable holder of one orderId string, null until set, kept as text with no format checks.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 支付消息
 */
public class PayMessage implements Serializable {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
