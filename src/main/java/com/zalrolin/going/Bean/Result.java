/*
 * Response envelope whose respMap payload is a list of T, alongside the Message that carries the
 * status code and text.
 */
package com.zalrolin.going.Bean;

import java.io.Serializable;
import java.util.List;

public class Result<T> implements Serializable{
    private Message msg;
    private List<T> respMap;

    public Message getMsg() {
        return msg;
    }

    public List<T> getRespMap() {
        return respMap;
    }

    public void setMsg(Message msg) {
        this.msg = msg;
    }

    public void setRespMap(List<T> respMap) {
        this.respMap = respMap;
    }
}
