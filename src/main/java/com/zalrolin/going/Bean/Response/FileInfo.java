/*
 * Serializable holder of one visitUrl string, null until set; nothing checks that it is a valid
 * URL.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 文件
 */
public class FileInfo implements Serializable {

    private String visitUrl;

    public String getVisitUrl() {
        return visitUrl;
    }

    public void setVisitUrl(String visitUrl) {
        this.visitUrl = visitUrl;
    }
}
