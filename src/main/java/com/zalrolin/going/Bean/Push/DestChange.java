/*
 * Serializable push payload for a destination change on an order. It carries the order and change
 * ids, the push time, and two pairs of destination strings, srcDest/dest and srcDaddr/daddr.
 * toString lists every field.
 */
package com.zalrolin.going.Bean.Push;

import java.io.Serializable;

public class DestChange implements Serializable{

    /**
     * Every field is a plain string with no parsing or checks, so ids and times keep whatever form
     * the sender used.
     */
    private String orderId;
    private String srcDaddr;
    private String daddr;
    private String changeId;
    private String dest;
    private String pushTime;
    private String srcDest;

    public String getChangeId() {
        return changeId;
    }

    public String getDaddr() {
        return daddr;
    }

    public String getDest() {
        return dest;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getSrcDaddr() {
        return srcDaddr;
    }

    public String getSrcDest() {
        return srcDest;
    }

    public void setChangeId(String changeId) {
        this.changeId = changeId;
    }

    public void setDaddr(String daddr) {
        this.daddr = daddr;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setSrcDaddr(String srcDaddr) {
        this.srcDaddr = srcDaddr;
    }

    public void setSrcDest(String srcDest) {
        this.srcDest = srcDest;
    }

    /**
     * Each value is wrapped in quotes, so a null field prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "DestChange{" +
                "orderId='" + orderId + '\'' +
                ", srcDaddr='" + srcDaddr + '\'' +
                ", daddr='" + daddr + '\'' +
                ", changeId='" + changeId + '\'' +
                ", dest='" + dest + '\'' +
                ", pushTime='" + pushTime + '\'' +
                ", srcDest='" + srcDest + '\'' +
                '}';
    }
}
