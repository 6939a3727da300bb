/*
 * Serializable contact entry that pairs a name with a list of phone numbers.
 */
package com.zalrolin.going.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通讯录联系人
 */
public class PeopleCard implements Serializable {

    private String name;
    private List<String> phone;

    /**
     * Keeps the given list reference rather than a copy, so later changes to that list show up
     * here; either argument may be null.
     */
    public PeopleCard(String name, List<String> phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getPhone() {
        return phone;
    }

    public void setPhone(List<String> phone) {
        this.phone = phone;
    }
}
