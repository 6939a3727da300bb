/*
 * Serializable response holding the grouped city list plus one city's name, citycode and openFlag,
 * all plain fields with no logic.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 城市列表及定位城市的开通状态
 */
public class CityGroupList implements Serializable {

    private List<CityGroup> list;
    private String city;
    private String citycode;
    /**
     * openFlag is a String, not a boolean, and this class never reads it; callers must match its
     * text themselves.
     */
    private String openFlag;

    public List<CityGroup> getList() {
        return list;
    }

    public void setList(List<CityGroup> list) {
        this.list = list;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getOpenFlag() {
        return openFlag;
    }

    public void setOpenFlag(String openFlag) {
        this.openFlag = openFlag;
    }
}
