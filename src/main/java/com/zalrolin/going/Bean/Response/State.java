/*
 * Serializable wrapper around a nested Driver that holds one currstate string; either level may be
 * null.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 司机状态
 */
public class State implements Serializable {

    private Driver driver;

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    /**
     * Static nested, so it can be created and serialized without an outer State instance.
     */
    public static class Driver implements Serializable {

        private String currstate;

        public String getCurrstate() {
            return currstate;
        }

        public void setCurrstate(String currstate) {
            this.currstate = currstate;
        }
    }
}
