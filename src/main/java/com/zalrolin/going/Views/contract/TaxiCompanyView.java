/*
 * Declares a BaseView contract for a list of TaxiCompany items, errors, messages and hiding
 * loading.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.TaxiCompany;

import java.util.List;

public interface TaxiCompanyView extends BaseView {
    void showTaxiCompanies(List<TaxiCompany> taxiCompanies);
    void showError(String err);
    void showMessage(String msg);
    void hideLoading();
}
