package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class RefuseOrder implements Serializable {

    private String driname;
    private String fileids;

    private String orderid;
    private String reason;


    public String getDriname() {
        return driname;
    }

    public String getFileids() {
        return fileids;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getReason() {
        return reason;
    }

    public void setDriname(String driname) {
        this.driname = driname;
    }

    public void setFileids(String fileids) {
        this.fileids = fileids;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
