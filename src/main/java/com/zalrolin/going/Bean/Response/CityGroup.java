/*
 * Serializable pairing of an index string with the list of City entries filed under it; the list
 * is stored by reference and may be null.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;
import java.util.List;

/**
 * 按首字母分组的城市
 */
public class CityGroup implements Serializable {

    private String index;
    private List<City> list;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public List<City> getList() {
        return list;
    }

    public void setList(List<City> list) {
        this.list = list;
    }
}
