/*
 * Loads city groups, flattens them into a single list with index header entries, and supports
 * keyword filtering and an index-to-position map for a CityView. loadCities must succeed first. It
 * stores the flattened list in the cities field, which filterCities and showIndexes read and
 * silently skip while it is null. An android.util.Pair carries the flattened list together with
 * the current city taken from the same response.
 */
package com.zalrolin.going.presenter;

import android.text.TextUtils;
import android.util.Pair;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Response.City;
import com.zalrolin.going.Bean.Response.CityGroup;
import com.zalrolin.going.Bean.Response.CityGroupList;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Views.contract.CityView;
import com.zalrolin.going.api.service.CityGroupApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CityPresenter extends Presenter<CityView> {

    private CityGroupApi cityRepository;
    /**
     * Holds the flattened list: for each group, an index header City followed by that group's
     * cities. It is null until loadCities delivers a result and is replaced on every successful
     * load.
     */
    private List<City> cities;

    public CityPresenter() {
        cityRepository = new com.zalrolin.going.api2.CityGroupApi();
    }

    public void filterCities(final String keyword) {
        // Before any successful load there is nothing to filter, so the call returns without
        // touching the view.
        if (cities == null) return;
        if (TextUtils.isEmpty(keyword)) {
            // A null or empty keyword sends null to showCities rather than a list.
            view.showCities(null);
        } else {
            // Matches are collected in onNext and handed over as one list in onCompleted.
            final List<City> filtered = new ArrayList<>();
            Observable.from(this.cities)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(new Func1<City, Boolean>() {
                        @Override
                        public Boolean call(City city) {
                            // This is a case-sensitive substring test on the city name. Header
                            // entries from the flattened list are tested the same way as ordinary
                            // cities.
                            return city.getCity().contains(keyword);
                        }
                    })
                    .subscribe(new Subscriber<City>() {
                        @Override
                        public void onCompleted() {
                            view.showCities(filtered);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(City city) {
                            filtered.add(city);
                        }
                    });

        }

    }

    public void loadCities(String siteId, String siteType) {
        subscribe(cityRepository.fetchCityGroups(siteId, siteType)
                .flatMap(new Func1<ResultInfo<CityGroupList>, Observable<Pair<List<City>,City>>>() {


                    @Override
                    public Observable<Pair<List<City>, City>> call(final ResultInfo<CityGroupList> cityGroupListResult) {
                        // For each response, the created Observable emits exactly one Pair on
                        // success, or an error carrying the server text.
                        return Observable.create(new Observable.OnSubscribe<Pair<List<City>,City>>() {
                            @Override
                            public void call(Subscriber<? super Pair<List<City>,City>> subscriber) {
                                // Success needs both code 1 and a non-null group list. A code of 1
                                // with a null list still takes the error branch, so showError
                                // receives the server text.
                                if (cityGroupListResult.getMsg().getCode() == 1 && cityGroupListResult.getRespMap().getList() != null) {
                                    List<City> flattened = new ArrayList<City>();

                                    // each group contributes an index entry followed by its cities
                                    for (CityGroup group : cityGroupListResult.getRespMap().getList()) {
                                        // Example: groups A with [Anqing, Anshan] and B with
                                        // [Beijing] flatten to [A header, Anqing, Anshan, B
                                        // header, Beijing], which is five entries.
                                        flattened.add(new City(group.getIndex(),true));
                                        flattened.addAll(group.getList());
                                    }
                                    // The current city is built from the response's top-level
                                    // fields: the name, the city code, and the open flag stored as
                                    // the permit.
                                    City current = new City();
                                    current.setCity(cityGroupListResult.getRespMap().getCity());
                                    current.setCitycode(cityGroupListResult.getRespMap().getCitycode());
                                    current.setPermit(cityGroupListResult.getRespMap().getOpenFlag());
                                    subscriber.onNext(new Pair<>(flattened,current));
                                } else {
                                    subscriber.onError(new Throwable(cityGroupListResult.getMsg().getText()));
                                }
                            }
                        });
                    }
                })
                .subscribe(new Subscriber<Pair<List<City>,City>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(Pair<List<City>,City> result) {
                        // The list is stored before showing it, so later filterCities and
                        // showIndexes calls work on this same list.
                        cities = result.first;
                        view.showCitiesWithSelection(cities, result.second);
                    }
                }));

    }


    public void showIndexes() {
        // An empty or unloaded list produces no view call.
        if (cities != null && cities.size() > 0) {
            Map<String,Integer> counts = new HashMap<>();
            List<String> indexes = new ArrayList<>();
            for (int i = 0; i < cities.size(); i++) {
                City city = cities.get(i);
                if (city.isIndex()) {
                    indexes.add(city.getCity());
                    // Each header's position in the flattened list is recorded under its text.
                    // With the earlier example, counts becomes {A=0, B=3} and indexes becomes [A,
                    // B]. A repeated index text keeps its last position in the map but appears
                    // twice in the array.
                    counts.put(city.getCity(), i);

                }
            }
            // The view is only called when at least one header was found. The array keeps list
            // order, which the HashMap does not.
            if (!counts.isEmpty())
                view.showCityCounts(counts, indexes.toArray(new String[0]));
        }
    }

}
