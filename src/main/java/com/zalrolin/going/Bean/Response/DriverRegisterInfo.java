/*
 * Serializable record of a driver's registration data: nine picture fields followed by nine text
 * fields. Every member is a plain getter or setter over a String, with no validation, defaults or
 * cross-field checks, so any subset of the eighteen values may be null or empty. Picture fields
 * hold whatever string the sender put there.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 司机注册资料
 */
public class DriverRegisterInfo implements Serializable {

    /**
     * Each ...Pic field holds one string per document image; nothing links them to the text fields
     * below, so each must be set on its own.
     */
    private String idCardFrontPic;
    private String idCardBackPic;
    private String drivingCertPic;
    private String travelCertPic;
    private String carPic;
    /**
     * vciPic and tciPic differ by one letter; keep them distinct when copying values in or out.
     */
    private String vciPic;
    private String tciPic;
    private String netCarCertPic;
    /**
     * netCarCertPic and netTaxiTranPic are two separate pictures, and this class does not require
     * either to be set.
     */
    private String netTaxiTranPic;
    /**
     * carno and cardno are separate fields despite their similar names; swapping them would put
     * one value in the other's slot without any error.
     */
    private String carno;
    private String carvender;
    private String fmodel;
    private String fcolor;
    private String ownername;
    /**
     * regtime and firstIssueDate are Strings, so their format is whatever the sender supplied;
     * parse them before comparing or sorting.
     */
    private String regtime;
    private String driname;
    private String cardno;
    private String firstIssueDate;

    public String getIdCardFrontPic() {
        return idCardFrontPic;
    }

    public void setIdCardFrontPic(String idCardFrontPic) {
        this.idCardFrontPic = idCardFrontPic;
    }

    public String getIdCardBackPic() {
        return idCardBackPic;
    }

    public void setIdCardBackPic(String idCardBackPic) {
        this.idCardBackPic = idCardBackPic;
    }

    public String getDrivingCertPic() {
        return drivingCertPic;
    }

    public void setDrivingCertPic(String drivingCertPic) {
        this.drivingCertPic = drivingCertPic;
    }

    public String getTravelCertPic() {
        return travelCertPic;
    }

    public void setTravelCertPic(String travelCertPic) {
        this.travelCertPic = travelCertPic;
    }

    public String getCarPic() {
        return carPic;
    }

    public void setCarPic(String carPic) {
        this.carPic = carPic;
    }

    public String getVciPic() {
        return vciPic;
    }

    public void setVciPic(String vciPic) {
        this.vciPic = vciPic;
    }

    public String getTciPic() {
        return tciPic;
    }

    public void setTciPic(String tciPic) {
        this.tciPic = tciPic;
    }

    public String getNetCarCertPic() {
        return netCarCertPic;
    }

    public void setNetCarCertPic(String netCarCertPic) {
        this.netCarCertPic = netCarCertPic;
    }

    public String getNetTaxiTranPic() {
        return netTaxiTranPic;
    }

    public void setNetTaxiTranPic(String netTaxiTranPic) {
        this.netTaxiTranPic = netTaxiTranPic;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getCarvender() {
        return carvender;
    }

    public void setCarvender(String carvender) {
        this.carvender = carvender;
    }

    public String getFmodel() {
        return fmodel;
    }

    public void setFmodel(String fmodel) {
        this.fmodel = fmodel;
    }

    public String getFcolor() {
        return fcolor;
    }

    public void setFcolor(String fcolor) {
        this.fcolor = fcolor;
    }

    public String getOwnername() {
        return ownername;
    }

    public void setOwnername(String ownername) {
        this.ownername = ownername;
    }

    public String getRegtime() {
        return regtime;
    }

    public void setRegtime(String regtime) {
        this.regtime = regtime;
    }

    public String getDriname() {
        return driname;
    }

    public void setDriname(String driname) {
        this.driname = driname;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getFirstIssueDate() {
        return firstIssueDate;
    }

    public void setFirstIssueDate(String firstIssueDate) {
        this.firstIssueDate = firstIssueDate;
    }
}
