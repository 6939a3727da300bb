/*
 * Serializable configuration record holding a list of Adv entries plus six strings: a greeting, a
 * logOpen flag, and the title, content, thumbnail and link used for sharing. Every accessor is a
 * plain getter or setter with no defaults, so unset fields stay null.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 登录后的司机端配置
 */
public class AppConfig implements Serializable {

    private List<Adv> advPage;
    private String greet;
    /**
     * logOpen is text, not a boolean; its meaning is left to the code that reads it.
     */
    private String logOpen;
    private String shareContent;
    private String shareThumbnail;
    private String shareTitle;
    /**
     * Note the lowercase l in sharelinkUrl; the getter and setter names follow the field exactly.
     */
    private String sharelinkUrl;

    public List<Adv> getAdvPage() {
        return advPage;
    }

    public void setAdvPage(List<Adv> advPage) {
        this.advPage = advPage;
    }

    public String getGreet() {
        return greet;
    }

    public void setGreet(String greet) {
        this.greet = greet;
    }

    public String getLogOpen() {
        return logOpen;
    }

    public void setLogOpen(String logOpen) {
        this.logOpen = logOpen;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareThumbnail() {
        return shareThumbnail;
    }

    public void setShareThumbnail(String shareThumbnail) {
        this.shareThumbnail = shareThumbnail;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getSharelinkUrl() {
        return sharelinkUrl;
    }

    public void setSharelinkUrl(String sharelinkUrl) {
        this.sharelinkUrl = sharelinkUrl;
    }
}
