/*
 * Serializable holder of one url string, null until set; nothing checks its form.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 注册图片上传结果
 */
public class RegisterImageUploadResult implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
