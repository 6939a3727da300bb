/*
 * Declares the driver app's HTTP calls as a Retrofit interface, which Retrofit turns into a
 * working client at runtime. Each method sends one POST to a path resolved against the base URL of
 * whatever Retrofit instance builds it. Each returns an RxJava 1 Observable that sends the request
 * only when subscribed. Almost every call takes the Authorization value from its caller on each
 * invocation instead of from shared state. Parameters go either as url-encoded form fields or, for
 * the two uploads, as a request body the caller builds. Replies become either a bare Msg or a
 * ResultInfo wrapping a typed payload.
 */
package com.zalrolin.going.api;

import rx.Observable;

import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.ActList;
import com.zalrolin.going.Bean.Response.AppConfig;
import com.zalrolin.going.Bean.Response.CanOutMoney;
import com.zalrolin.going.Bean.Response.CarInfo;
import com.zalrolin.going.Bean.Response.CityGroupList;
import com.zalrolin.going.Bean.Response.DriverQualificationsStatus;
import com.zalrolin.going.Bean.Response.DriverRegisterInfo;
import com.zalrolin.going.Bean.Response.FinishOrderDetail;
import com.zalrolin.going.Bean.Response.MainInfo;
import com.zalrolin.going.Bean.Response.MarchOrder;
import com.zalrolin.going.Bean.Response.MoneyAccoutResult;
import com.zalrolin.going.Bean.Response.Order;
import com.zalrolin.going.Bean.Response.OrderDetail;
import com.zalrolin.going.Bean.Response.PromotionInfo;
import com.zalrolin.going.Bean.Response.RedBagList;
import com.zalrolin.going.Bean.Response.RefuseDetail;
import com.zalrolin.going.Bean.Response.RegisterImageUploadResult;
import com.zalrolin.going.Bean.Response.State;
import com.zalrolin.going.Bean.Response.StatisInfo;
import com.zalrolin.going.Bean.Response.SystemMsg;
import com.zalrolin.going.Bean.Response.TaxiCompany;
import com.zalrolin.going.Bean.Response.TaxiOrderAmount;
import com.zalrolin.going.Bean.Response.User;
import com.zalrolin.going.Bean.Response.VersionInfo;
import com.zalrolin.going.Bean.Response.WalletInfo;
import com.zalrolin.going.Bean.Response.WalletRecords;
import com.zalrolin.going.Bean.ResultInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The Observables are cold, so subscribing twice sends the request twice, and dropping an
 * Observable unsubscribed sends nothing. Network and conversion failures arrive through onError
 * rather than as a Msg or ResultInfo.
 */
public interface DriverApi {
    @POST("driverapi/order/receivePush")
    @FormUrlEncoded
    Observable<ResultInfo<Map<String, Long>>> receivePush(@Header("Authorization") String header, @FieldMap Map<String, String> map);


    @POST("driverapi/driverInfo/getDriverState")
    Observable<ResultInfo<Map<String, String>>> getDriverState(@Header("Authorization") String header);

    /**
     * The income summary arrives already shaped as MainInfo, so field names must match what the
     * converter expects from the server's JSON.
     */
    @POST("driverapi/driverIncomeDetail")
    Observable<ResultInfo<MainInfo>> getDriverIncomeDetail(@Header("Authorization") String header);

    /**
     * The result is only a Msg, so callers read success or failure from that object rather than
     * from a typed payload.
     */
    @POST("driverapi/driverInfo/taxiReg")
    @FormUrlEncoded
    Observable<Msg> registerTaxi(@Header("Authorization") String header, @FieldMap Map<String, String> map);

    @POST("driverapi/driverInfo/getTaxiCompany")
    @FormUrlEncoded
    Observable<ResultInfo<List<TaxiCompany>>> getTaxiCompanies(@Header("Authorization") String header, @Field("carNoPre") String carNoPre);
    /**
     * orderMoney travels as text, so the caller decides its formatting, and the server receives
     * exactly that string.
     */
    @POST("driverapi/endOrderByTaxi")
    @FormUrlEncoded
    Observable<ResultInfo<TaxiOrderAmount>> endOrderByTaxi(@Header("Authorization") String header, @Field("orderId") String orderId, @Field("orderMoney") String orderMoney);

    /**
     * The reply is declared as a concrete HashMap, and the converter must build that type. The
     * next two verify-code calls use the same shape.
     */
    @POST("walletapi/wallet/txMoney")
    @FormUrlEncoded
    Observable<ResultInfo<HashMap<String, String>>> submitWithdrawal(@Header("Authorization") String header, @FieldMap Map<String, String> map);

    @POST("walletapi/bankCard/getPhoneVerifyCode")
    @FormUrlEncoded
    Observable<ResultInfo<HashMap<String, String>>> getPhoneVerifyCode(@Header("Authorization") String header, @FieldMap Map<String, String> map);

    @POST("walletapi/bankCard/checkPhoneVerifyCode")
    @FormUrlEncoded
    Observable<ResultInfo<HashMap<String, String>>> checkPhoneVerifyCode(@Header("Authorization") String header, @FieldMap Map<String, String> map);

    /**
     * These parameters are typed HashMap rather than Map, so a caller holding only a Map must copy
     * it into a HashMap before calling.
     */
    @POST("driverapi/queryRefuseInfo")
    @FormUrlEncoded
    Observable<ResultInfo<RefuseDetail>> queryRefuseInfo(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @POST("driverapi/refuseOrderState")
    @FormUrlEncoded
    Observable<Msg> refuseOrderState(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    /**
     * Header-only calls like this one and getPromotionMoney return loose string maps, whose keys
     * are fixed only by the server and the code that reads them.
     */
    @POST("driverapi/driverInfo/getShareMessage")
    Observable<ResultInfo<Map<String, String>>> getShareMessage(@Header("Authorization") String header);

    @POST("driverapi/activity/getPromotionMoney")
    Observable<ResultInfo<Map<String, String>>> getPromotionMoney(@Header("Authorization") String header);


    /**
     * The order type is passed as a string, so any numeric or enum value must be converted by the
     * caller.
     */
    @POST("driverapi/driverInfo/updateOrderType")
    @FormUrlEncoded
    Observable<Msg> updateOrderType(@Header("Authorization") String header, @Field("orderType") String orderType);


    /**
     * This call and the three below it send their HashMap as form fields and report back only
     * through Msg, with no typed payload.
     */
    @POST("driverapi/endService")
    @FormUrlEncoded
    Observable<Msg> endService(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @POST("driverapi/reachdest")
    @FormUrlEncoded
    Observable<Msg> reachDestination(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @POST("driverapi/evaluateTrip")
    @FormUrlEncoded
    Observable<Msg> evaluateTrip(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @POST("driverapi/reachsource")
    @FormUrlEncoded
    Observable<Msg> reachSource(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @POST("driverapi/getontransport")
    @FormUrlEncoded
    Observable<Msg> getOnTransport(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    /**
     * The calls from here to getCurrentState take only the header and send an empty body, each
     * mapping its reply to its own response type.
     */
    @POST("driverapi/driverInfo/getStatisInfo")
    Observable<ResultInfo<StatisInfo>> getStatisInfo(@Header("Authorization") String header);

    @POST("driverapi/driverInfo/infoPic")
    Observable<ResultInfo<DriverRegisterInfo>> getRegisterInfo(@Header("Authorization") String header);

    @POST("driverapi/driverInfo/getPromotionInfo")
    Observable<ResultInfo<PromotionInfo>> getPromotionInfo(@Header("Authorization") String header);

    @POST("driverapi/getCarInfo")
    Observable<ResultInfo<CarInfo>> getCarInfo(@Header("Authorization") String header);

    @POST("driverapi/getuserinfo")
    Observable<ResultInfo<User>> getUserInfo(@Header("Authorization") String header);

    @POST("driverapi/currState")
    Observable<ResultInfo<State>> getCurrentState(@Header("Authorization") String header);

    @FormUrlEncoded
    @POST("driverapi/updateCurrState")
    Observable<ResultInfo<DriverQualificationsStatus>> updateCurrentState(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/tokeorder")
    Observable<Msg> takeOrder(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/order/receivePushInfo")
    Observable<Msg> receivePushInfo(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    /**
     * The query filters come entirely from the map, so paging or condition keys must be placed in
     * params by the caller.
     */
    @FormUrlEncoded
    @POST("driverapi/queryOrderByCondtion")
    Observable<ResultInfo<Order>> queryOrders(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    /**
     * Only the order id is sent, so a null orderId leaves the form empty and the request still
     * goes out.
     */
    @FormUrlEncoded
    @POST("driverapi/driverOrder/callPass")
    Observable<Msg> callPass(@Header("Authorization") String header, @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("driverapi/getorderdetail")
    Observable<ResultInfo<OrderDetail>> getOrderDetail(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    /**
     * Unlike the other order calls, this takes a plain Map, so any Map implementation is accepted.
     */
    @FormUrlEncoded
    @POST("driverapi/driverOrder/cancel")
    Observable<Msg> cancelOrder(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    /**
     * The same MarchOrder type is reused for the wallet order detail further down, so changes to
     * that class affect both replies.
     */
    @FormUrlEncoded
    @POST("driverapi/getOrderCheckInfo")
    Observable<ResultInfo<MarchOrder>> getOrderCheckInfo(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/driverOrder/remindPaymentMsg")
    Observable<Msg> remindPayment(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @POST("driverapi/version/getActivityInfo")
    Observable<ResultInfo<ActList>> getActivityInfo(@Header("Authorization") String header);

    @POST("driverapi/driverInfo/uploadPic")
    Observable<ResultInfo<RegisterImageUploadResult>> uploadRegisterImage(@Header("Authorization") String header, @Body RequestBody body);

    /**
     * Paging values are strings: pageNum "1" and pageSize "10" become the form body
     * pageNum=1&pageSize=10. The next two packet lists page the same way.
     */
    @FormUrlEncoded
    @POST("driverapi/activity/getRedPacketList")
    Observable<ResultInfo<RedBagList>> getRedPacketList(@Header("Authorization") String header, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("driverapi/activity/getFinishPacket")
    Observable<ResultInfo<RedBagList>> getFinishedPacketList(@Header("Authorization") String header, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("driverapi/activity/getPacketList")
    Observable<ResultInfo<RedBagList>> getPacketList(@Header("Authorization") String header, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("driverapi/driverOrder/driverIncome")
    Observable<ResultInfo<FinishOrderDetail>> getDriverIncome(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    /**
     * A single red-packet id is the only field sent, and the outcome is read from Msg.
     */
    @FormUrlEncoded
    @POST("driverapi/activity/receiveRedPacket")
    Observable<Msg> receiveRedPacket(@Header("Authorization") String header, @Field("redPacketId") String redPacketId);

    /**
     * Both wallet queries take their filters as a form map and return typed wallet data in
     * ResultInfo.
     */
    @FormUrlEncoded
    @POST("walletapi/queryWalletBalance")
    Observable<ResultInfo<WalletInfo>> queryWalletBalance(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("walletapi/queryWalletLog")
    Observable<ResultInfo<WalletRecords>> queryWalletLog(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    /**
     * This is the wallet-side lookup of an order and shares the MarchOrder reply type with
     * getOrderCheckInfo.
     */
    @FormUrlEncoded
    @POST("walletapi/record/orderDetail")
    Observable<ResultInfo<MarchOrder>> getWalletOrderDetail(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("walletapi/bankCard/unBindBankCard")
    Observable<Msg> unbindBankCard(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    /**
     * The three withdrawal-account calls share one path prefix, and only this query returns typed
     * data.
     */
    @FormUrlEncoded
    @POST("walletapi/OutMoneyAccount/queryOutMoneyAccount") // 查询提现账号
    Observable<ResultInfo<MoneyAccoutResult>> queryWithdrawAccount(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("walletapi/OutMoneyAccount/addOutMoneyAccount")
    Observable<Msg> addWithdrawAccount(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("walletapi/OutMoneyAccount/updateOutMoneyAccount")
    Observable<Msg> updateWithdrawAccount(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    /**
     * The CanOutMoney payload tells callers whether a withdrawal may go ahead, so it is meant to
     * be checked before submitWithdrawal.
     */
    @FormUrlEncoded
    @POST("walletapi/outMoney/canOutMoney")
    Observable<ResultInfo<CanOutMoney>> canOutMoney(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    /**
     * The delete and mark-read calls take their message identifiers from the map and return only
     * Msg.
     */
    @FormUrlEncoded
    @POST("driverapi/sysMsg/delSysMsg")
    Observable<Msg> deleteSystemMessage(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/sysMsg/readSysmsg")
    Observable<Msg> markSystemMessageRead(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/sysMsg/querySysMsg")
    Observable<ResultInfo<SystemMsg>> querySystemMessages(@Header("Authorization") String header, @FieldMap Map<String, String> map);

    /**
     * Each subscription sends one location report, so repeated reporting means subscribing again
     * each time.
     */
    @FormUrlEncoded
    @POST("driverapi/uploadDriverLocation")
    Observable<Msg> uploadDriverLocation(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/version/getVersionInfo")
    Observable<ResultInfo<VersionInfo>> getVersionInfo(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    /**
     * This call, the login, and the three password calls below send no Authorization header and
     * depend only on their form fields.
     */
    @FormUrlEncoded
    @POST("driverapi/verify/sendSMSCode")
    Observable<Msg> sendSmsCode(@FieldMap Map<String, String> params);

    /**
     * The login reply is a string map whose keys are set by the server and by the code that
     * consumes it.
     */
    @FormUrlEncoded
    @POST("driverapi/login/loginBySMS")
    Observable<ResultInfo<Map<String, String>>> loginBySms(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/driverInfo/getDriverConfigLogin")
    Observable<ResultInfo<AppConfig>> getAppConfig(@Header("Authorization") String header, @Field("appType") String appType);

    /**
     * The payload values are typed Object, so callers must cast each one to the type they expect.
     */
    @FormUrlEncoded
    @POST("driverapi/driverInfo/pwd/checkVerifyCode")
    Observable<ResultInfo<Map<String, Object>>> checkVerifyCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/driverInfo/sendUpdatePwdCode")
    Observable<Msg> sendUpdatePasswordCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/driverInfo/updatePwd")
    Observable<Msg> updatePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/driverInfo/updateInfo")
    Observable<Msg> updateDriverInfo(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    /**
     * As with uploadRegisterImage, the caller supplies the whole body, and the reply is a string
     * map.
     */
    @POST("driverapi/driverInfo/uploadAvatorPic")
    Observable<ResultInfo<Map<String, String>>> uploadAvatar(@Header("Authorization") String header, @Body RequestBody body);

    /**
     * Either city field may be null and is then left out, so passing only citycode filters by code
     * alone.
     */
    @FormUrlEncoded
    @POST("driverapi/driverInfo/getAllCity")
    Observable<ResultInfo<CityGroupList>> getAllCities(@Header("Authorization") String header, @Field("cityname") String cityname, @Field("citycode") String citycode);
    // 上传司机端日志
    @FormUrlEncoded
    @POST("logapi/logInfo")
    Observable<Msg> uploadLog(@Header("Authorization") String header, @Field("logList") String jsonParam);

}
