/*
 * Pairs an Assess object with an OrderBean. Either reference is null until its setter runs, so
 * check both before use.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class OrderDetail implements Serializable {

    private Assess assess;
    private OrderBean order;

    public Assess getAssess() {
        return assess;
    }

    public void setAssess(Assess assess) {
        this.assess = assess;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

}
