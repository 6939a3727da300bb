package com.zalrolin.going.Bean;

import java.io.Serializable;

/**
 * Serializable holder of three trip cost amounts stored as doubles, read and written only through
 * plain getters and setters.
 */
public class Fee implements Serializable {
    /**
     * 费用详情
     */
    private double bridgeFee;													    // 过路费
    /**
     * Defaults to 0.0, like the other amounts, until its setter runs.
     */
    private double otherFee;
    private double pakingFee;

    public double getBridgeFee() {
        return bridgeFee;
    }

    public double getOtherFee() {
        return otherFee;
    }

    public double getPakingFee() {
        return pakingFee;
    }

    public void setBridgeFee(double bridgeFee) {
        this.bridgeFee = bridgeFee;
    }

    public void setOtherFee(double otherFee) {
        this.otherFee = otherFee;
    }

    public void setPakingFee(double pakingFee) {
        this.pakingFee = pakingFee;
    }
}
