/*
 * Serializable holder of an int status code and its prompt text; both fields have plain accessors,
 * and the class itself gives no meaning to any code value.
 */
package com.zalrolin.going.Bean;

import java.io.Serializable;

/**
 * 返回信息：code 1 成功，100 未认证，101 被踢出；text 提示文字
 */
public class Message implements Serializable {

    private int code;
    private String text;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
