package com.zalrolin.going.Bean;

import java.io.Serializable;

public class City implements Serializable{
    private String name;
    private String code;
    private String permit;
    private boolean isIndex;

    public City(){}

    public City(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public City(String name, String code, String permit) {
        this.name = name;
        this.code = code;
        this.permit = permit;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof City && code.equals(((City)obj).getCode());
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPermit() {
        return permit;
    }

    public boolean isIndex() {
        return isIndex;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIndex(boolean index) {
        isIndex = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPermit(String permit) {
        this.permit = permit;
    }

    @Override
    public String toString() {
        return "City{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", permit='" + permit + '\'' +
                ", isIndex=" + isIndex +
                '}';
    }
}
