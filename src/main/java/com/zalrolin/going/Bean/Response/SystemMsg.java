/*
 * Serializable wrapper around a list of SystemMessage entries, stored by reference and null until
 * setList runs.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 系统消息列表
 */
public class SystemMsg implements Serializable {

    private List<SystemMessage> list;

    public List<SystemMessage> getList() {
        return list;
    }

    public void setList(List<SystemMessage> list) {
        this.list = list;
    }
}
