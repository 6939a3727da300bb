/*
 * Holds an order message: a message type, order identifiers, start and destination text, rider and
 * reserver details, dispatch and type codes, money and distance text, and a push time. It overlaps
 * OrderBean but differs in detail: id is an int here and a String there, and the time field is
 * named orderTime here but ordertime there, so converting between the two needs explicit mapping.
 * Nothing is computed; each getter returns what its setter stored.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class OrderResponse implements Serializable {
    /**
     * saddr : 测试始发地
     * msgType : 3
     * comm : 测试备注信息
     * id : 622
     * orderid : GQWL06201712130637536509
     * daddr : 测试目的地
     * shuttletime :
     * dispatchtype : 1
     * logFlag : mini.OrderProcessServiceLog
     * distance: 10581
     * pushTime : 1513252533787
     */

    private String saddr;
    /**
     * msgType is a String code, so compare it with equals against text such as "3", not with ==
     * and not as a number.
     */
    private String msgType;
    private String accid;
    private String comm;
    private String reserver;
    /**
     * This is a primitive int, so an unset id reads as 0, and a value above 2147483647 cannot be
     * stored.
     */
    private int id;
    private String orderid;
    private String daddr;
    private String rider;
    private String shuttletime;
    private String ridertel;
    private String dispatchtype;
    private String logFlag;
    /**
     * A long holds values like the sample's 13-digit number, which exceed Integer.MAX_VALUE
     * (2147483647); narrowing one with (int) would wrap it to a wrong number.
     */
    private long pushTime;
    private String dest;
    private String source;
    /**
     * distance is text even though the sample shows a whole number. Parse it with Integer.parseInt
     * or Long.parseLong, both of which throw on null or empty input.
     */
    private String distance;
    private String advanceMoney;
    private String ordertype;
    /**
     * ordertypeCN is stored independently of ordertype. Nothing here derives one from the other,
     * so setting ordertype leaves ordertypeCN unchanged.
     */
    private String ordertypeCN;
    private String memphone;
    private String orderTime;

    public String getSaddr() {
        return saddr;
    }

    public void setSaddr(String saddr) {
        this.saddr = saddr;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public String getReserver() {
        return reserver;
    }

    public void setReserver(String reserver) {
        this.reserver = reserver;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getDaddr() {
        return daddr;
    }

    public void setDaddr(String daddr) {
        this.daddr = daddr;
    }

    public String getRider() {
        return rider;
    }

    public void setRider(String rider) {
        this.rider = rider;
    }

    public String getShuttletime() {
        return shuttletime;
    }

    public void setShuttletime(String shuttletime) {
        this.shuttletime = shuttletime;
    }

    public String getRidertel() {
        return ridertel;
    }

    public void setRidertel(String ridertel) {
        this.ridertel = ridertel;
    }

    public String getDispatchtype() {
        return dispatchtype;
    }

    public void setDispatchtype(String dispatchtype) {
        this.dispatchtype = dispatchtype;
    }

    public String getLogFlag() {
        return logFlag;
    }

    public void setLogFlag(String logFlag) {
        this.logFlag = logFlag;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getAdvanceMoney() {
        return advanceMoney;
    }

    public void setAdvanceMoney(String advanceMoney) {
        this.advanceMoney = advanceMoney;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getOrdertypeCN() {
        return ordertypeCN;
    }

    public void setOrdertypeCN(String ordertypeCN) {
        this.ordertypeCN = ordertypeCN;
    }

    public String getMemphone() {
        return memphone;
    }

    public void setMemphone(String memphone) {
        this.memphone = memphone;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
}
