/*
 * Holds one order record: two identifiers, addresses, rider and reserver contact fields, money
 * amounts, state and type codes, and timing text. Everything is stored exactly as set, and every
 * field except dataType is a String, so codes are compared as text and money must be parsed before
 * arithmetic. OrderResponse carries overlapping fields that are typed or spelled differently, so
 * copying between the two classes needs field-by-field mapping.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class OrderBean implements Serializable {
    /**
     * orderid : GQWL15121418040001
     * driname : 点点司机
     * source : 6分钟前
     * ordertime : 2017-12-14 18:04:45
     * actualMoney : 0
     * orderstate : 2
     * advanceMoney : 0
     * dataType : 0
     * ordertype : 2
     * id : 52ccf9f2-a332-4788-b860-7dd946ea9844
     * comm : 111
     * shuttletime :
     * paystate : 0
     */

    private String orderid;
    private String driname;
    /**
     * source and ordertime are both Strings, and only ordertime's sample has a fixed-width
     * date-time layout, so sort orders by ordertime rather than by source.
     */
    private String source;
    private String ordertime;
    private String saddr;
    /**
     * actualMoney and advanceMoney are text. Double.parseDouble("0") gives 0.0, but a null or
     * empty value throws, so check both before doing arithmetic.
     */
    private String actualMoney;
    /**
     * orderstate and paystate are codes held as Strings, so a test needs "2".equals(orderstate),
     * because == compares references.
     */
    private String orderstate;
    private String advanceMoney;
    /**
     * This is the only primitive field, so an unset dataType reads as 0, the same as the sample
     * value.
     */
    private int dataType;
    private String ordertype;
    private String dest;
    private String id;
    private String comm;
    private String daddr;
    private String reserver;
    private String rider;
    private String ridertel;
    private String shuttletime;
    private String paystate;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getDriname() {
        return driname;
    }

    public void setDriname(String driname) {
        this.driname = driname;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getSaddr() {
        return saddr;
    }

    public void setSaddr(String saddr) {
        this.saddr = saddr;
    }

    public String getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(String actualMoney) {
        this.actualMoney = actualMoney;
    }

    public String getOrderstate() {
        return orderstate;
    }

    public void setOrderstate(String orderstate) {
        this.orderstate = orderstate;
    }

    public String getAdvanceMoney() {
        return advanceMoney;
    }

    public void setAdvanceMoney(String advanceMoney) {
        this.advanceMoney = advanceMoney;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public String getDaddr() {
        return daddr;
    }

    public void setDaddr(String daddr) {
        this.daddr = daddr;
    }

    public String getReserver() {
        return reserver;
    }

    public void setReserver(String reserver) {
        this.reserver = reserver;
    }

    public String getRider() {
        return rider;
    }

    public void setRider(String rider) {
        this.rider = rider;
    }

    public String getRidertel() {
        return ridertel;
    }

    public void setRidertel(String ridertel) {
        this.ridertel = ridertel;
    }

    public String getShuttletime() {
        return shuttletime;
    }

    public void setShuttletime(String shuttletime) {
        this.shuttletime = shuttletime;
    }

    public String getPaystate() {
        return paystate;
    }

    public void setPaystate(String paystate) {
        this.paystate = paystate;
    }
}
