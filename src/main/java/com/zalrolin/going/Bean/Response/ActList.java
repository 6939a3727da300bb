/*
 * Serializable wrapper holding a list of Act entries, stored by reference and null until setList
 * runs.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 活动列表
 */
public class ActList implements Serializable {

    private List<Act> list;

    public List<Act> getList() {
        return list;
    }

    public void setList(List<Act> list) {
        this.list = list;
    }
}
