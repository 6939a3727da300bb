package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class StartPage implements Serializable {


    /**
     * isLink :
     * isShow : 2
     * linkUrl :
     * showTime : 3000
     * spUrl : https://img.example/aa.png
     * title : 标题
     */

    private String isLink;
    private String isShow;
    private String linkUrl;
    private String showTime;
    private String spUrl;
    private String title;


    public String getIsLink() {
        return isLink;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getSpUrl() {
        return spUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setIsLink(String isLink) {
        this.isLink = isLink;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setSpUrl(String spUrl) {
        this.spUrl = spUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
