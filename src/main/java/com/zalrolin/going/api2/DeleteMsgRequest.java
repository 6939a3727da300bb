package com.zalrolin.going.api2;

import a.d_2;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.api.service.DeleteMsgApi;
import com.zalrolin.going.api2.base.BaseApi;

public class DeleteMsgRequest extends BaseApi implements DeleteMsgApi {
    @Override
    public d_2<Msg> deleteMsg(String id) {
        return applySchedulers(getApi().callPass(getToken(),id));
    }
}
