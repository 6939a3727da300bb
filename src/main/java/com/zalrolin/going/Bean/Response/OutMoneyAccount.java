/*
 * Describes one account record as five text fields (account, id, name, type and a wallet id), with
 * a toString that prints all five.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class OutMoneyAccount implements Serializable {
    /**
     * outMoneyAccountType : bank
     */

    private String outMoneyAccount;
    private String outMoneyAccountId;
    private String outMoneyAccountName;
    /**
     * The type is free text; the sample shows one value, and nothing here restricts it to a fixed
     * set.
     */
    private String outMoneyAccountType;
    private String walletId;

    public String getOutMoneyAccount() {
        return outMoneyAccount;
    }

    public void setOutMoneyAccount(String outMoneyAccount) {
        this.outMoneyAccount = outMoneyAccount;
    }

    public String getOutMoneyAccountId() {
        return outMoneyAccountId;
    }

    public void setOutMoneyAccountId(String outMoneyAccountId) {
        this.outMoneyAccountId = outMoneyAccountId;
    }

    public String getOutMoneyAccountName() {
        return outMoneyAccountName;
    }

    public void setOutMoneyAccountName(String outMoneyAccountName) {
        this.outMoneyAccountName = outMoneyAccountName;
    }

    public String getOutMoneyAccountType() {
        return outMoneyAccountType;
    }

    public void setOutMoneyAccountType(String outMoneyAccountType) {
        this.outMoneyAccountType = outMoneyAccountType;
    }

    public String getWalletId() {
        return walletId;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field prints as 'null' and cannot be
        // told apart from the literal text null.
        return "OutMoneyAccount{" +
                "outMoneyAccount='" + outMoneyAccount + '\'' +
                ", outMoneyAccountId='" + outMoneyAccountId + '\'' +
                ", outMoneyAccountName='" + outMoneyAccountName + '\'' +
                ", outMoneyAccountType='" + outMoneyAccountType + '\'' +
                ", walletId='" + walletId + '\'' +
                '}';
    }
}
