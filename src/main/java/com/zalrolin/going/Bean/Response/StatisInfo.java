package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 *  司机端统计数据实体类
 */
public class StatisInfo implements Serializable{

    /**
     * collectionCount : 2
     * recomDriverCount : 单单成
     * recomPassCount : 98
     */


    private String collectionCount;
    private String recomDriverCount;
    private String recomPassCount;



    public String getCollectionCount() {
        return collectionCount;
    }

    public String getRecomDriverCount() {
        return recomDriverCount;
    }

    public String getRecomPassCount() {
        return recomPassCount;
    }

    public void setCollectionCount(String collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setRecomDriverCount(String recomDriverCount) {
        this.recomDriverCount = recomDriverCount;
    }

    public void setRecomPassCount(String recomPassCount) {
        this.recomPassCount = recomPassCount;
    }
}
