/*
 * Implements the red-bag queries by forwarding the session token to the API object from BaseApi,
 * plus the page number and size for the lists. Each Observable is returned through
 * applySchedulers. The two list fetches differ only in the endpoint they call: getPacketList
 * versus getFinishedPacketList.
 */
package com.zalrolin.going.api2;

import rx.Observable;

import com.zalrolin.going.Bean.Response.RedBagList;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api.service.RedBagApi;
import com.zalrolin.going.api2.base.BaseApi;

import java.util.Map;

public class RedBagRequest extends BaseApi implements RedBagApi {
    @Override
    public Observable<ResultInfo<Map<String, String>>> fetchPromotionMoney() {
        return applySchedulers(getApi().getPromotionMoney(getToken()));
    }

    @Override
    public Observable<ResultInfo<RedBagList>> fetchRedBagList(String pageNum, String pageSize) {
        return applySchedulers(getApi().getPacketList(getToken(),pageNum,pageSize));
    }

    @Override
    public Observable<ResultInfo<RedBagList>> fetchFinishedRedBagList(String pageNum, String pageSize) {
        return applySchedulers(getApi().getFinishedPacketList(getToken(),pageNum,pageSize));
    }
}
