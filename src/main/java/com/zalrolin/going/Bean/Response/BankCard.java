/*
 * Serializable record of one bank card: logo URL, bank name, card number, id and phone, all
 * strings with plain getters and setters and no validation.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 银行卡
 */
public class BankCard implements Serializable {

    private String bankLogoUrl;
    private String bankName;
    /**
     * Kept as a String, so leading zeros and any formatting survive; nothing here masks or checks
     * it.
     */
    private String cardNo;
    private String id;
    private String phone;

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public void setBankLogoUrl(String bankLogoUrl) {
        this.bankLogoUrl = bankLogoUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
