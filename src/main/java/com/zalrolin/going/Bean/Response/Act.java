/*
 * Serializable record of one activity entry: an image URL, a link flag, a link URL and a title,
 * all strings with plain accessors.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 活动
 */
public class Act implements Serializable {

    private String imaUrl;
    /**
     * Kept as a String, not a boolean; this class never interprets it, so callers decide which
     * text means a link.
     */
    private String isLink;
    private String linkUrl;
    private String title;

    public String getImaUrl() {
        return imaUrl;
    }

    public void setImaUrl(String imaUrl) {
        this.imaUrl = imaUrl;
    }

    public String getIsLink() {
        return isLink;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
