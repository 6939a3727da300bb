/*
 * Searches taxi companies by a key and registers a driver's car with a chosen company through a
 * TaxiCompanyApi, for a TaxiCompanyView. Neither subscription is passed to subscribe(). Both use
 * the shared subscriber bases, whose onFail is extended here.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Base.subscriber.MsgSubscriber;
import com.zalrolin.going.Base.subscriber.ResultInfoSubscriber;
import com.zalrolin.going.Bean.Response.TaxiCompany;
import com.zalrolin.going.Views.contract.TaxiCompanyView;
import com.zalrolin.going.api.service.TaxiCompanyApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaxiCompanyPresenter extends Presenter<TaxiCompanyView> {
    private TaxiCompanyApi companyRepository;
    public TaxiCompanyPresenter() {
        companyRepository = new com.zalrolin.going.api2.TaxiCompanyApi();
    }

    public void loadCompanies(String key) {
        companyRepository.fetchTaxiCompanies(key).subscribe(new ResultInfoSubscriber<List<TaxiCompany>>(){
            @Override
            public void onSuccess(List<TaxiCompany> taxiCompanies) {
                // The company list is handed to the view as received.
                view.showTaxiCompanies(taxiCompanies);
            }

            @Override
            public void onFail(String msg) {
                // The base failure handling runs first, then the text is shown as an error.
                super.onFail(msg);
                view.showError(msg);
            }
        });
    }

    public void addCar(String driverName, String carNo, String companyId) {
        // The request uses the keys companyId, name and carNo, with driverName sent under "name".
        Map<String, String> map = new HashMap<>();
        map.put("companyId",companyId);
        map.put("name",driverName);
        map.put("carNo",carNo);
        companyRepository.registerTaxi(map).subscribe(new MsgSubscriber() {
            @Override
            public void onSuccess(String msg) {
                // Success only hides the loading indicator. Failure runs the base handler and then
                // shows the message.
                view.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.showMessage(msg);
            }
        });


    }
}
