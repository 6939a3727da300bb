/*
 * Response envelope with a single T payload in respMap, next to the Message whose code the
 * subscribers check before using it.
 */
package com.zalrolin.going.Bean;

import java.io.Serializable;

public class ResultInfo<T> implements Serializable {
    private Message msg;
    private T respMap;

    public Message getMsg() {
        return msg;
    }

    public T getRespMap() {
        return respMap;
    }

    public void setMsg(Message msg) {
        this.msg = msg;
    }

    public void setRespMap(T respMap) {
        this.respMap = respMap;
    }
}
