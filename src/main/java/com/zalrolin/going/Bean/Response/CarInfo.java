/*
 * Serializable record of six vehicle and licence strings with plain getters and setters; nothing
 * is parsed or validated.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 车辆信息
 */
public class CarInfo implements Serializable {

    /**
     * cardno and carno are separate fields whose names differ by one letter, so keep them apart
     * when copying values in or out.
     */
    private String cardno;
    /**
     * This and driverCardDate are plain Strings whose format is whatever the sender supplied;
     * parse them before comparing or sorting.
     */
    private String firstTakeDriverCard;
    private String carno;
    private String fmodel;
    private String driverCardDate;
    private String carOwner;

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getFirstTakeDriverCard() {
        return firstTakeDriverCard;
    }

    public void setFirstTakeDriverCard(String firstTakeDriverCard) {
        this.firstTakeDriverCard = firstTakeDriverCard;
    }

    public String getCarno() {
        return carno;
    }

    public void setCarno(String carno) {
        this.carno = carno;
    }

    public String getFmodel() {
        return fmodel;
    }

    public void setFmodel(String fmodel) {
        this.fmodel = fmodel;
    }

    public String getDriverCardDate() {
        return driverCardDate;
    }

    public void setDriverCardDate(String driverCardDate) {
        this.driverCardDate = driverCardDate;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }
}
