/*
 * Declares system message calls that all return nothing. The lookup is split: sendSystemMsgQuery
 * takes the body, and loadSystemMsg takes the Subscriber for the SystemMsg result. Mark-read and
 * delete each take their own body and Subscriber.
 */
package com.zalrolin.going.api.service;

import rx.Subscriber;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.SystemMsg;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.HashMap;
import java.util.Map;

public interface SystemMsgApi {
    void loadSystemMsg(Subscriber<ResultInfo<SystemMsg>> subscriber);
    void sendSystemMsgQuery(Map<String, String> body);

    void markSystemMsgRead(Map<String,String> body,Subscriber<Msg> subscriber);

    void deleteSystemMsg(Map<String,String> body,Subscriber<Msg> subscriber);
}
