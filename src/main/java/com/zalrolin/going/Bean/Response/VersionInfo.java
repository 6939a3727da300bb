package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class VersionInfo implements Serializable {


    /**
     * downurl : https://www.baidu.com/test.apk
     * isforceupdate : 1
     * prebaselinecode :
     * size : 2000
     * state : 下线
     * updatelog : 1、修复bug
     * 2、更新版本
     * versioncode : 10
     * versionname : 版本1
     */

    private String downurl;
    private int isforceupdate;
    private String prebaselinecode;
    private int size;
    private String state;
    private String updatelog;

    public String getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    private String versioncode;
    private String versionname;


    public String getDownurl() {
        return downurl;
    }

    public int getIsforceupdate() {
        return isforceupdate;
    }

    public String getPrebaselinecode() {
        return prebaselinecode;
    }

    public int getSize() {
        return size;
    }

    public String getState() {
        return state;
    }

    public String getUpdatelog() {
        return updatelog;
    }


    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setIsforceupdate(int isforceupdate) {
        this.isforceupdate = isforceupdate;
    }

    public void setPrebaselinecode(String prebaselinecode) {
        this.prebaselinecode = prebaselinecode;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUpdatelog(String updatelog) {
        this.updatelog = updatelog;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }
}
