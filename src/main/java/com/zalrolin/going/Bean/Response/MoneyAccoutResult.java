/*
 * Pairs an OutMoneyAccount object with a remark string and prints both through toString.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class MoneyAccoutResult implements Serializable {

    private OutMoneyAccount outMoneyAccount;
    private String remark;

    public OutMoneyAccount getOutMoneyAccount() {
        return outMoneyAccount;
    }

    public void setOutMoneyAccount(OutMoneyAccount outMoneyAccount) {
        this.outMoneyAccount = outMoneyAccount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // The nested text comes from OutMoneyAccount.toString. A null account prints as
        // outMoneyAccount=null, and remark is wrapped in single quotes even when it is null.
        return "MoneyAccoutResult{" +
                "outMoneyAccount=" + outMoneyAccount +
                ", remark='" + remark + '\'' +
                '}';
    }
}
