package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class WalletRecord implements Serializable {


    /**
     * balance : 3438.53
     * changMoney : 2000.00
     * createTime : 2018-12-31T10:16:47.730+08:00
     * extendInfo : {"awardOrderNum":"22","awardPrice":"3888.00","awardRatio":"0.033","awardType":"A2"}
     * fetchStatus : 0
     * logId : A2C5068514B54202B18EB20B81CBA726
     * orderId : 11
     * recordId : 54BB734AAC9A4ADDB5DD24C4959B7A2B
     * remark : 订单收益明细 任务取号： 22
     * tradeType : 21
     * tradeTypeCN : 订单收益
     * walletId : CAB7681CC37A4F139A69B2ACAAC8B14D
     * walletType : 1
     */


    private String balance;
    private String changeMoney;
    private String createTime;
    private String extendInfo;
    private int fetchStatus;
    private String logId;
    private String orderId;
    private String recordId;
    private String remark;
    private String tradeType;
    private String tradeTypeCN;
    private String walletId;
    private String walletType;

    public String getBalance() {
        return balance;
    }

    public String getChangMoney() {
        return changeMoney;
    }

    public String getChangeMoney() {
        return changeMoney;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public int getFetchStatus() {
        return fetchStatus;
    }

    public String getLogId() {
        return logId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRemark() {
        return remark;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTradeTypeCN() {
        return tradeTypeCN;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletType() {
        return walletType;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setChangMoney(String changeMoney) {
        this.changeMoney = changeMoney;
    }

    public void setChangeMoney(String changeMoney) {
        this.changeMoney = changeMoney;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public void setFetchStatus(int fetchStatus) {
        this.fetchStatus = fetchStatus;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setTradeTypeCN(String tradeTypeCN) {
        this.tradeTypeCN = tradeTypeCN;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }
}
