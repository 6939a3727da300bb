/*
 * Carries a single redPacket value as text; it is null until set and is never parsed in this
 * class.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class RedBagMessage implements Serializable {


    /**
     * redPacket : 0
     */

    private String redPacket;

    public String getRedPacket() {
        return redPacket;
    }

    public void setRedPacket(String redPacket) {
        this.redPacket = redPacket;
    }
}
