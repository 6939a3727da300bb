/*
 * Reads and submits the driver's registration data; both calls go through the inherited scheduler
 * helper but take the token from SessionManager instead of the base class's getToken.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.DriverRegisterInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api2.base.BaseApi;

import java.util.Map;

public class DriverRegisterApi extends BaseApi implements com.zalrolin.going.api.service.DriverRegisterApi {

    @Override
    public Observable<ResultInfo<DriverRegisterInfo>> fetchDriverRegister() {
        return applySchedulers(getApi().getRegisterInfo(SessionManager.getToken()));
    }

    @Override
    public Observable<Msg> submitDriverRegister(Map<String, String> paramMaps) {
        // paramMaps is forwarded unchanged.
        return applySchedulers(getApi().updateDriverInfo(SessionManager.getToken(), paramMaps));
    }
}
