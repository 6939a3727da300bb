package com.zalrolin.going.Bean.Response;

import java.io.Serializable;
import java.util.List;

/*
* 拒单详情
* */

public class RefuseDetail implements Serializable {


    private List<FileInfo> fileInfo;
    private RefuseOrder refuseOrder;


    public List<FileInfo> getFileInfo() {
        return fileInfo;
    }

    public RefuseOrder getRefuseOrder() {
        return refuseOrder;
    }

    public void setFileInfo(List<FileInfo> fileInfo) {
        this.fileInfo = fileInfo;
    }

    public void setRefuseOrder(RefuseOrder refuseOrder) {
        this.refuseOrder = refuseOrder;
    }
}
