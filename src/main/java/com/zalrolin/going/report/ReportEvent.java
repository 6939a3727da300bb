/*
 * A diagnostic event value holding content, order id, event name and a long time. All four are
 * fixed in the constructor and read only through the getters, which is how fastjson serialises it
 * in ReportManager.
 */
package com.zalrolin.going.report;

/**
 * 上报服务器的诊断事件
 */
public class ReportEvent {

    private String content;
    private String orderId;
    private String eventName;
    private long time;

    public ReportEvent(String content, String orderId, String eventName, long time) {
        this.content = content;
        this.orderId = orderId;
        this.eventName = eventName;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getEventName() {
        return eventName;
    }

    public long getTime() {
        return time;
    }
}
