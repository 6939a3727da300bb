/*
 * Serializable carrier of one message string, null until set; the class itself attaches no meaning
 * to it.
 */
package com.zalrolin.going.Bean;

import java.io.Serializable;

/**
 * EventBus 事件
 */
public class RxMsg implements Serializable {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
