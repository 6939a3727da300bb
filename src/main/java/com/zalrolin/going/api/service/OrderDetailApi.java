/*
 * Declares two calls. The order-detail fetch's Observable emits an android.util.Pair holding an
 * OrderDetail and a FinishOrderDetail, each in its own ResultInfo. The payment reminder returns
 * nothing and reports through the Subscriber it is given.
 */
package com.zalrolin.going.api.service;

import rx.Observable;
import rx.Subscriber;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.FinishOrderDetail;
import com.zalrolin.going.Bean.Response.OrderDetail;
import com.zalrolin.going.Bean.ResultInfo;

import android.util.Pair;

import java.util.HashMap;

public interface OrderDetailApi {

    Observable<Pair<ResultInfo<OrderDetail>,ResultInfo<FinishOrderDetail>>> fetchOrderDetailPair(HashMap<String,String> body);
    void remindPayment(HashMap<String, String> body,Subscriber<Msg> subscriber);
}
