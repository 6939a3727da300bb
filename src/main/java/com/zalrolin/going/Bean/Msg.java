/*
 * Serializable wrapper around one Message and no other data; msg stays null until setMsg is
 * called.
 */
package com.zalrolin.going.Bean;

import java.io.Serializable;

/**
 * 不带数据的返回
 */
public class Msg implements Serializable {

    private Message msg;

    public Message getMsg() {
        return msg;
    }

    public void setMsg(Message msg) {
        this.msg = msg;
    }
}
