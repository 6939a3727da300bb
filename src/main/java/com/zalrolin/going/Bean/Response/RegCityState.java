package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 *  城市审核状态
 *
 */
public class RegCityState implements Serializable{

    /**
     * flag : true
     */

    private boolean flag;
    private String url;

    public String getUrl() {
        return url;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
