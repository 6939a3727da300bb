/*
 * Holds a promotionUrl and a refcode as text, stored as set with no validation; either one is null
 * until assigned.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class PromotionInfo implements Serializable {

    private String promotionUrl;
    private String refcode;

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public String getRefcode() {
        return refcode;
    }

    public void setRefcode(String refcode) {
        this.refcode = refcode;
    }
}
