/*
 * Serializable record of one advertisement: an image URL (adUrl), a link flag, a link URL and a
 * title, all strings with plain accessors.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 广告
 */
public class Adv implements Serializable {

    private String adUrl;
    /**
     * A String, not a boolean; nothing here reads it, so the text that means a link is decided by
     * callers.
     */
    private String isLink;
    private String linkUrl;
    private String title;

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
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
