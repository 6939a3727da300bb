/*
 * Holds red-packet data in one class: three summary counters that default to "0", and per-packet
 * details such as id, order id, amount, phones and creation time. Every field is a String, so
 * amounts and counts must be parsed before any arithmetic.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class RedBag implements Serializable {
    /**
     * The "0" initializers mean an unset counter reads as "0" rather than null; only an explicit
     * setter call with null makes it null.
     */
    private String remainRedPacket="0";
    private String redPacketNum="0";
    /**
     * This field is exposed through getTotal and setTotal, not getTotalMoney. Bean-style tools
     * therefore see a property named total, while anything reading fields by name sees totalMoney.
     */
    private String totalMoney="0";
    /**
     * sex : 1
     * redPacketMoney : 1.8
     * createTime : 2017-11-07 09:34:29
     * recomType : 2
     * packetTypeName :
     */


    private String avatar;
    private String sex;
    private String redPacketId;
    private String orderId;
    /**
     * redPacketMoney is decimal text. Summing with new BigDecimal(value) keeps the result exact,
     * while adding doubles can drift, as 0.1 + 0.2 gives 0.30000000000000004.
     */
    private String redPacketMoney;
    private String recomPhone;
    private String refPhone;
    private String createTime;
    private String recomType;
    private String packetTypeName;

    public String getRemainRedPacket() {
        return remainRedPacket;
    }

    public void setRemainRedPacket(String remainRedPacket) {
        this.remainRedPacket = remainRedPacket;
    }

    public String getRedPacketNum() {
        return redPacketNum;
    }

    public void setRedPacketNum(String redPacketNum) {
        this.redPacketNum = redPacketNum;
    }

    /**
     * This returns totalMoney despite its name, so a rename must update this pair and any code
     * that uses total.
     */
    public String getTotal() {
        return totalMoney;
    }

    public void setTotal(String total) {
        this.totalMoney = total;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRedPacketId() {
        return redPacketId;
    }

    public void setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(String redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public String getRecomPhone() {
        return recomPhone;
    }

    public void setRecomPhone(String recomPhone) {
        this.recomPhone = recomPhone;
    }

    public String getRefPhone() {
        return refPhone;
    }

    public void setRefPhone(String refPhone) {
        this.refPhone = refPhone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRecomType() {
        return recomType;
    }

    public void setRecomType(String recomType) {
        this.recomType = recomType;
    }

    public String getPacketTypeName() {
        return packetTypeName;
    }

    public void setPacketTypeName(String packetTypeName) {
        this.packetTypeName = packetTypeName;
    }
}
