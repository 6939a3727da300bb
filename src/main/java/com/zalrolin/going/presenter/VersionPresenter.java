/*
 * Checks for an app version update for a VersionView. The request map is handed to a
 * VersionCallApi through checkVersion, then a Subscriber through loadVersion. Code 1 sends the
 * whole ResultInfo to showVersion, and anything else shows an error.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Bean.Response.VersionInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.contract.VersionView;
import com.zalrolin.going.api2.VersionUpdateApi;
import com.zalrolin.going.api.service.VersionCallApi;

import java.util.HashMap;

import rx.Subscriber;

public class VersionPresenter extends Presenter<VersionView> {
    /**
     * The field is declared with the interface type and filled with the VersionUpdateApi
     * implementation in the constructor.
     */
    private VersionCallApi versionRepository;

    public VersionPresenter() {
        versionRepository = new VersionUpdateApi();
    }
    public void checkVersion(HashMap<String, String> map){
        // The map is supplied before the subscriber is attached through loadVersion below.
        versionRepository.checkVersion(map);

        Subscriber handleVersion = new Subscriber< ResultInfo<VersionInfo>>() {

            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // Transport errors show the generic service_error string resource rather than the
                // exception text.
                view.showError(ZalroLinApplication.getInstance().getString(R.string.service_error));
            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(ResultInfo<VersionInfo> versionInfo) {
                // The whole ResultInfo is passed to the view, not just its response map.
                if(versionInfo.getMsg().getCode() == 1){
                    view.showVersion(versionInfo);
                }else{
                    view.showError(versionInfo.getMsg().getText());
                }
            }
        };

        versionRepository.loadVersion(handleVersion);

    }

}
