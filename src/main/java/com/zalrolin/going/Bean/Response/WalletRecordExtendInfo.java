package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class WalletRecordExtendInfo implements Serializable {


    /**
     * awardOrderNum : 22
     * awardPrice : 3888.00
     * awardRatio : 0.033
     * awardType : A2
     */

    private String awardOrderNum;
    private String awardPrice;
    private String awardRatio;
    private String awardType;

    public String getAwardOrderNum() {
        return awardOrderNum;
    }

    public String getAwardPrice() {
        return awardPrice;
    }

    public String getAwardRatio() {
        return awardRatio;
    }

    public String getAwardType() {
        return awardType;
    }

    public void setAwardOrderNum(String awardOrderNum) {
        this.awardOrderNum = awardOrderNum;
    }

    public void setAwardPrice(String awardPrice) {
        this.awardPrice = awardPrice;
    }

    public void setAwardRatio(String awardRatio) {
        this.awardRatio = awardRatio;
    }

    public void setAwardType(String awardType) {
        this.awardType = awardType;
    }

    @Override
    public String toString() {
        return "WalletRecordExtendInfo{" +
                "awardOrderNum='" + awardOrderNum + '\'' +
                ", awardPrice='" + awardPrice + '\'' +
                ", awardRatio='" + awardRatio + '\'' +
                ", awardType='" + awardType + '\'' +
                '}';
    }
}
