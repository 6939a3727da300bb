package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class WalletInfo  implements Serializable{


    /**
     * balance : 钱包总金额
     * flag : 0
     * todayIncome : 今日收益
     * txTime : 2019-01-8
     * walletId : AE2FFBE3A46443D3BC7558D4A8AD4A66
     * weekIncome : 本周收益
     * yesterdayIncome : 昨日收益
     */

    private String balance;
    private String flag;
    private String todayIncome;
    private String txTime;
    private String walletId;
    private String weekIncome;
    private String yesterdayIncome;

    public String getBalance() {
        return balance;
    }

    public String getFlag() {
        return flag;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public String getTxTime() {
        return txTime;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWeekIncome() {
        return weekIncome;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

    public void setTxTime(String txTime) {
        this.txTime = txTime;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWeekIncome(String weekIncome) {
        this.weekIncome = weekIncome;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }
}
