/*
 * Serializable company entry with an id and a name.
 */
package com.zalrolin.going.Bean.Response;

import java.io.Serializable;

/**
 * 出租车公司
 */
public class TaxiCompany implements Serializable {

    private String companyId;
    private String companyName;

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns only the name, so any display that relies on toString shows it; the result is null
     * when no name is set.
     */
    @Override
    public String toString() {
        return companyName;
    }
}
