package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class SystemMessage implements Serializable {


    /**
     * allselect : 2000-05-02 23:27
     * content : 系统静默升级更新完成
     * flag : null
     * noticeid : 22bc6e6ae4bb4f9d9e0d2d3031cb0685
     * noticetype : 2000-05-02 23:28
     * noticetypename : 2000-05-02 23:28
     * orgname :
     * receiverid : 41a314907303x4rdxw9mnvnzyxl
     * recivetype : 2000-04-30 11:26
     * remark : 投诉
     * sendNameadmin : 系统管理员
     * sender : sysadmin
     * sendername : 系统管理员
     * seq : 4
     * showchecked : 2000-05-02 23:28
     * shownochecked : 2000-05-02 23:28
     * source : 2000-04-30 19:56
     * time : 2000-05-02 23:27
     * title : 系统升级更新完成
     * titlecode : 2000-05-02 23:27
     * top : null
     * total : 4
     * type : 自动应答
     * urgent : 系统升级更新完成
     * userid : 41a314907303x4rdxw9mnvnzyxl
     * viewtime : null
     */

    private String allselect;
    private String content;
    private String flag;
    private String noticeid;
    private String noticetype;
    private String noticetypename;
    private String orgname;
    private String receiverid;
    private String receiver;
    private String recivetype;
    private String remark;
    private String sendNameadmin;
    private String sender;
    private String sendername;
    private int seq;
    private String showchecked;
    private String shownochecked;
    private String source;
    private String time;
    private String title;
    private String titlecode;
    private String top;
    private int total;
    private String type;
    private String urgent;
    private String userid;
    private String username;
    private String viewtime;

    private int messageType;

    public String getAllselect() {
        return allselect;
    }

    public String getContent() {
        return content;
    }

    public String getFlag() {
        return flag;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getNoticeid() {
        return noticeid;
    }

    public String getNoticetype() {
        return noticetype;
    }

    public String getNoticetypename() {
        return noticetypename;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getReceiverid() {
        return receiverid;
    }

    public String getRecivetype() {
        return recivetype;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendNameadmin() {
        return sendNameadmin;
    }

    public String getSender() {
        return sender;
    }

    public String getSendername() {
        return sendername;
    }

    public int getSeq() {
        return seq;
    }

    public String getShowchecked() {
        return showchecked;
    }

    public String getShownochecked() {
        return shownochecked;
    }

    public String getSource() {
        return source;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlecode() {
        return titlecode;
    }

    public String getTop() {
        return top;
    }

    public int getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public String getUrgent() {
        return urgent;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getViewtime() {
        return viewtime;
    }

    public void setAllselect(String allselect) {
        this.allselect = allselect;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setNoticeid(String noticeid) {
        this.noticeid = noticeid;
    }

    public void setNoticetype(String noticetype) {
        this.noticetype = noticetype;
    }

    public void setNoticetypename(String noticetypename) {
        this.noticetypename = noticetypename;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setReceiverid(String receiverid) {
        this.receiverid = receiverid;
    }

    public void setRecivetype(String recivetype) {
        this.recivetype = recivetype;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendNameadmin(String sendNameadmin) {
        this.sendNameadmin = sendNameadmin;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setShowchecked(String showchecked) {
        this.showchecked = showchecked;
    }

    public void setShownochecked(String shownochecked) {
        this.shownochecked = shownochecked;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitlecode(String titlecode) {
        this.titlecode = titlecode;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setViewtime(String viewtime) {
        this.viewtime = viewtime;
    }

    @Override
    public String toString() {
        return "SystemMessage{" +
                "allselect='" + allselect + '\'' +
                ", content='" + content + '\'' +
                ", flag='" + flag + '\'' +
                ", noticeid='" + noticeid + '\'' +
                ", noticetype='" + noticetype + '\'' +
                ", noticetypename='" + noticetypename + '\'' +
                ", orgname='" + orgname + '\'' +
                ", receiverid='" + receiverid + '\'' +
                ", receiver='" + receiver + '\'' +
                ", recivetype='" + recivetype + '\'' +
                ", remark='" + remark + '\'' +
                ", sendNameadmin='" + sendNameadmin + '\'' +
                ", sender='" + sender + '\'' +
                ", sendername='" + sendername + '\'' +
                ", seq=" + seq +
                ", showchecked='" + showchecked + '\'' +
                ", shownochecked='" + shownochecked + '\'' +
                ", source='" + source + '\'' +
                ", time='" + time + '\'' +
                ", title='" + title + '\'' +
                ", titlecode='" + titlecode + '\'' +
                ", top='" + top + '\'' +
                ", total=" + total +
                ", type='" + type + '\'' +
                ", urgent='" + urgent + '\'' +
                ", userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", viewtime='" + viewtime + '\'' +
                ", messageType=" + messageType +
                '}';
    }
}
