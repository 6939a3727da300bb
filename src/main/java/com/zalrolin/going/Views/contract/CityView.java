/*
 * Declares a BaseView contract for City lists, with or without a current City marked, a
 * string-keyed count map paired with a letters array, and errors.
 */
package com.zalrolin.going.Views.contract;

import com.zalrolin.alibrary.ControlerBase.MVP.BaseView;
import com.zalrolin.going.Bean.Response.City;

import java.util.List;
import java.util.Map;

public interface CityView extends BaseView {
    void showCities(List<City> cities);
    void showCitiesWithSelection(List<City> cities, City current);
    void showCityCounts(Map<String, Integer> cityCount, String[] letters);
    void showError(String err);
}
