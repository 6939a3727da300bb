/*
 * Serializable holder of one idcardstate string, null until set; its values are not interpreted
 * here.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 司机审核状态
 */
public class DriverQualificationsStatus implements Serializable {

    private String idcardstate;

    public String getIdcardstate() {
        return idcardstate;
    }

    public void setIdcardstate(String idcardstate) {
        this.idcardstate = idcardstate;
    }
}
