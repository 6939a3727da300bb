/*
 * Generic envelope for push messages: a string code plus a payload whose type T is chosen by the
 * caller's type argument.
 */
package com.zalrolin.going.Bean.Push;

import java.io.Serializable;

public class PushData<T> implements Serializable{
    private String code;
    private T msg;

    public String getCode() {
        return code;
    }

    public T getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(T msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // The payload part relies on the payload's own toString.
        return "PushData{" +
                "code='" + code + '\'' +
                ", msg=" + msg +
                '}';
    }
}
