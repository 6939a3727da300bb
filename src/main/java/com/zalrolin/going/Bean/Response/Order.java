/*
 * Holds a list of OrderBean entries plus a separate int total, which is set independently and need
 * not equal list.size(); getList returns null until setList runs.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    private int total;
    private List<OrderBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OrderBean> getList() {
        return list;
    }

    public void setList(List<OrderBean> list) {
        this.list = list;
    }

}
