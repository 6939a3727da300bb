/*
 * Holds a pathLength, a totalPrice and a flag as text, and prints all three through toString.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class RealPrice implements Serializable {
    /**
     * pathLength : 47197
     * totalPrice : 112.00
     * flag : 1
     */

    private String pathLength;
    /**
     * totalPrice keeps its decimal text as supplied. new BigDecimal("112.00") preserves that
     * two-place scale, while Double.parseDouble drops it.
     */
    private String totalPrice;
    private String flag;

    public String getPathLength() {
        return pathLength;
    }

    public void setPathLength(String pathLength) {
        this.pathLength = pathLength;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        // Single quotes surround each value, including a null one.
        return "RealPrice{" +
                "pathLength='" + pathLength + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", flag='" + flag + '\'' +
                '}';
    }
}
