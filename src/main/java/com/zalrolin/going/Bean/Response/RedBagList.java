/*
 * Holds a list of RedBag entries with a separate int total, set independently of list.size();
 * getList returns null until setList runs.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;
import java.util.List;

public class RedBagList implements Serializable {

    private int total;
    private List<RedBag> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RedBag> getList() {
        return list;
    }

    public void setList(List<RedBag> list) {
        this.list = list;
    }
}
