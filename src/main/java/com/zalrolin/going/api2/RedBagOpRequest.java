/*
 * Implements red-bag operations by passing the session token and the caller's arguments to the API
 * object from BaseApi. Each result comes back through applySchedulers for the caller to subscribe.
 * Page number and size pass through unchanged as Strings.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.RedBagList;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api.service.RedBagOpApi;
import com.zalrolin.going.api2.base.BaseApi;

public class RedBagOpRequest extends BaseApi implements RedBagOpApi {
    @Override
    public Observable<Msg> receiveRedBag(String redBagId) {
        return applySchedulers(getApi().receiveRedPacket(getToken(), redBagId));
    }

    @Override
    public Observable<ResultInfo<RedBagList>> fetchRedPacketList(String pageNum, String pageSize) {
        return applySchedulers(getApi().getRedPacketList(getToken(), pageNum, pageSize));
    }
}
