/*
 * Serializable record of five string fields (accid, avatarPic, driname, nicker, phone) with plain
 * getters and setters; nothing is validated, so any field may be null or empty.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 司机账户
 */
public class Account implements Serializable {

    /**
     * All fields start null and stay so until their setter runs, since no constructor fills them.
     */
    private String accid;
    private String avatarPic;
    private String driname;
    private String nicker;
    private String phone;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getAvatarPic() {
        return avatarPic;
    }

    public void setAvatarPic(String avatarPic) {
        this.avatarPic = avatarPic;
    }

    public String getDriname() {
        return driname;
    }

    public void setDriname(String driname) {
        this.driname = driname;
    }

    public String getNicker() {
        return nicker;
    }

    public void setNicker(String nicker) {
        this.nicker = nicker;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
