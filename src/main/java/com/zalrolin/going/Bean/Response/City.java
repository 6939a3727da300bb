/*
 * City record holding name, code and permit strings, plus an isIndex flag set by the index
 * constructor. Equality follows citycode when it is set and falls back to identity when it is
 * null, and hashCode matches that.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

public class City implements Serializable{
    private String city;
    private String citycode;
    private String permit;
    private boolean isIndex;

    public City(){}

    /**
     * Index entries put the label in the city field and leave citycode null, so each one equals
     * only itself.
     */
    public City(String index, boolean isIndex) {
        this.city = index;
        this.isIndex = isIndex;
    }

    public City(String name, String code) {
        this.city = name;
        this.citycode = code;
    }

    public City(String name, String code, String permit) {
        this.city = name;
        this.citycode = code;
        this.permit = permit;
    }

    @Override
    public boolean equals(Object obj) {
        // Example: two cities with code "A1" are equal even with different names. A city with a
        // null code equals only itself, and a coded city never equals an uncoded one.
        return obj instanceof City && (citycode == null ? obj == this : citycode.equals(((City)obj).getCitycode()));
    }

    @Override
    public int hashCode() {
        // Null codes hash to 0, which stays consistent with identity equality for those objects.
        return citycode == null ? 0 : citycode.hashCode();
    }

    public String getCitycode() {
        return citycode;
    }

    public String getCity() {
        return city;
    }

    public String getPermit() {
        return permit;
    }

    public boolean isIndex() {
        return isIndex;
    }

    public void setCitycode(String code) {
        this.citycode = code;
    }

    public void setIndex(boolean index) {
        isIndex = index;
    }

    public void setCity(String name) {
        this.city = name;
    }

    public void setPermit(String permit) {
        this.permit = permit;
    }

    @Override
    public String toString() {
        return "City{" +
                "city='" + city + '\'' +
                ", citycode='" + citycode + '\'' +
                ", permit='" + permit + '\'' +
                ", isIndex=" + isIndex +
                '}';
    }
}
