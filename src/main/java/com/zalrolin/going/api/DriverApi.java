package com.zalrolin.going.api;

import network.ApiCall;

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

public interface DriverApi {
    @POST("driverapi/order/receivePush")
    @FormUrlEncoded
    ApiCall<ResultInfo<Map<String, Long>>> receivePush(@Header("Authorization") String header, @FieldMap Map<String, String> map);


    @POST("driverapi/driverInfo/getDriverState")
    ApiCall<ResultInfo<Map<String, String>>> getDriverState(@Header("Authorization") String header);

    @POST("driverapi/driverIncomeDetail")
    ApiCall<ResultInfo<MainInfo>> getDriverIncomeDetail(@Header("Authorization") String header);

    @POST("driverapi/driverInfo/taxiReg")
    @FormUrlEncoded
    ApiCall<Msg> registerTaxi(@Header("Authorization") String header, @FieldMap Map<String, String> map);

    @POST("driverapi/driverInfo/getTaxiCompany")
    @FormUrlEncoded
    ApiCall<ResultInfo<List<TaxiCompany>>> getTaxiCompanies(@Header("Authorization") String header, @Field("carNoPre") String carNoPre);
    @POST("driverapi/endOrderByTaxi")
    @FormUrlEncoded
    ApiCall<ResultInfo<TaxiOrderAmount>> endOrderByTaxi(@Header("Authorization") String header, @Field("orderId") String orderId, @Field("orderMoney") String orderMoney);

    @POST("walletapi/wallet/txMoney")
    @FormUrlEncoded
    ApiCall<ResultInfo<HashMap<String, String>>> submitWithdrawal(@Header("Authorization") String header, @FieldMap Map<String, String> map);

    @POST("walletapi/bankCard/getPhoneVerifyCode")
    @FormUrlEncoded
    ApiCall<ResultInfo<HashMap<String, String>>> getPhoneVerifyCode(@Header("Authorization") String header, @FieldMap Map<String, String> map);

    @POST("walletapi/bankCard/checkPhoneVerifyCode")
    @FormUrlEncoded
    ApiCall<ResultInfo<HashMap<String, String>>> checkPhoneVerifyCode(@Header("Authorization") String header, @FieldMap Map<String, String> map);

    @POST("driverapi/queryRefuseInfo")
    @FormUrlEncoded
    ApiCall<ResultInfo<RefuseDetail>> queryRefuseInfo(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @POST("driverapi/refuseOrderState")
    @FormUrlEncoded
    ApiCall<Msg> refuseOrderState(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @POST("driverapi/driverInfo/getShareMessage")
    ApiCall<ResultInfo<Map<String, String>>> getShareMessage(@Header("Authorization") String header);

    @POST("driverapi/activity/getPromotionMoney")
    ApiCall<ResultInfo<Map<String, String>>> getPromotionMoney(@Header("Authorization") String header);


    @POST("driverapi/driverInfo/updateOrderType")
    @FormUrlEncoded
    ApiCall<Msg> updateOrderType(@Header("Authorization") String header, @Field("orderType") String orderType);


    @POST("driverapi/endService")
    @FormUrlEncoded
    ApiCall<Msg> endService(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @POST("driverapi/reachdest")
    @FormUrlEncoded
    ApiCall<Msg> reachDestination(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @POST("driverapi/evaluateTrip")
    @FormUrlEncoded
    ApiCall<Msg> evaluateTrip(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @POST("driverapi/reachsource")
    @FormUrlEncoded
    ApiCall<Msg> reachSource(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @POST("driverapi/getontransport")
    @FormUrlEncoded
    ApiCall<Msg> getOnTransport(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @POST("driverapi/driverInfo/getStatisInfo")
    ApiCall<ResultInfo<StatisInfo>> getStatisInfo(@Header("Authorization") String header);

    @POST("driverapi/driverInfo/infoPic")
    ApiCall<ResultInfo<DriverRegisterInfo>> getRegisterInfo(@Header("Authorization") String header);

    @POST("driverapi/driverInfo/getPromotionInfo")
    ApiCall<ResultInfo<PromotionInfo>> getPromotionInfo(@Header("Authorization") String header);

    @POST("driverapi/getCarInfo")
    ApiCall<ResultInfo<CarInfo>> getCarInfo(@Header("Authorization") String header);

    @POST("driverapi/getuserinfo")
    ApiCall<ResultInfo<User>> getUserInfo(@Header("Authorization") String header);

    @POST("driverapi/currState")
    ApiCall<ResultInfo<State>> getCurrentState(@Header("Authorization") String header);

    @FormUrlEncoded
    @POST("driverapi/updateCurrState")
    ApiCall<ResultInfo<DriverQualificationsStatus>> updateCurrentState(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/tokeorder")
    ApiCall<Msg> takeOrder(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/order/receivePushInfo")
    ApiCall<Msg> receivePushInfo(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/queryOrderByCondtion")
    ApiCall<ResultInfo<Order>> queryOrders(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/driverOrder/callPass")
    ApiCall<Msg> callPass(@Header("Authorization") String header, @Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("driverapi/getorderdetail")
    ApiCall<ResultInfo<OrderDetail>> getOrderDetail(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/driverOrder/cancel")
    ApiCall<Msg> cancelOrder(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/getOrderCheckInfo")
    ApiCall<ResultInfo<MarchOrder>> getOrderCheckInfo(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/driverOrder/remindPaymentMsg")
    ApiCall<Msg> remindPayment(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @POST("driverapi/version/getActivityInfo")
    ApiCall<ResultInfo<ActList>> getActivityInfo(@Header("Authorization") String header);

    @POST("driverapi/driverInfo/uploadPic")
    ApiCall<ResultInfo<RegisterImageUploadResult>> uploadRegisterImage(@Header("Authorization") String header, @Body RequestBody body);

    @FormUrlEncoded
    @POST("driverapi/activity/getRedPacketList")
    ApiCall<ResultInfo<RedBagList>> getRedPacketList(@Header("Authorization") String header, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("driverapi/activity/getFinishPacket")
    ApiCall<ResultInfo<RedBagList>> getFinishedPacketList(@Header("Authorization") String header, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("driverapi/activity/getPacketList")
    ApiCall<ResultInfo<RedBagList>> getPacketList(@Header("Authorization") String header, @Field("pageNum") String pageNum, @Field("pageSize") String pageSize);

    @FormUrlEncoded
    @POST("driverapi/driverOrder/driverIncome")
    ApiCall<ResultInfo<FinishOrderDetail>> getDriverIncome(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/activity/receiveRedPacket")
    ApiCall<Msg> receiveRedPacket(@Header("Authorization") String header, @Field("redPacketId") String redPacketId);

    @FormUrlEncoded
    @POST("walletapi/queryWalletBalance")
    ApiCall<ResultInfo<WalletInfo>> queryWalletBalance(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("walletapi/queryWalletLog")
    ApiCall<ResultInfo<WalletRecords>> queryWalletLog(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("walletapi/record/orderDetail")
    ApiCall<ResultInfo<MarchOrder>> getWalletOrderDetail(@Header("Authorization") String header, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("walletapi/bankCard/unBindBankCard")
    ApiCall<Msg> unbindBankCard(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("walletapi/OutMoneyAccount/queryOutMoneyAccount") // 查询提现账号
    ApiCall<ResultInfo<MoneyAccoutResult>> queryWithdrawAccount(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("walletapi/OutMoneyAccount/addOutMoneyAccount")
    ApiCall<Msg> addWithdrawAccount(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("walletapi/OutMoneyAccount/updateOutMoneyAccount")
    ApiCall<Msg> updateWithdrawAccount(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("walletapi/outMoney/canOutMoney")
    ApiCall<ResultInfo<CanOutMoney>> canOutMoney(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/sysMsg/delSysMsg")
    ApiCall<Msg> deleteSystemMessage(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/sysMsg/readSysmsg")
    ApiCall<Msg> markSystemMessageRead(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/sysMsg/querySysMsg")
    ApiCall<ResultInfo<SystemMsg>> querySystemMessages(@Header("Authorization") String header, @FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("driverapi/uploadDriverLocation")
    ApiCall<Msg> uploadDriverLocation(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/version/getVersionInfo")
    ApiCall<ResultInfo<VersionInfo>> getVersionInfo(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/verify/sendSMSCode")
    ApiCall<Msg> sendSmsCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/login/loginBySMS")
    ApiCall<ResultInfo<Map<String, String>>> loginBySms(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/driverInfo/getDriverConfigLogin")
    ApiCall<ResultInfo<AppConfig>> getAppConfig(@Header("Authorization") String header, @Field("appType") String appType);

    @FormUrlEncoded
    @POST("driverapi/driverInfo/pwd/checkVerifyCode")
    ApiCall<ResultInfo<Map<String, Object>>> checkVerifyCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/driverInfo/sendUpdatePwdCode")
    ApiCall<Msg> sendUpdatePasswordCode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/driverInfo/updatePwd")
    ApiCall<Msg> updatePassword(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("driverapi/driverInfo/updateInfo")
    ApiCall<Msg> updateDriverInfo(@Header("Authorization") String header, @FieldMap Map<String, String> params);

    @POST("driverapi/driverInfo/uploadAvatorPic")
    ApiCall<ResultInfo<Map<String, String>>> uploadAvatar(@Header("Authorization") String header, @Body RequestBody body);

    @FormUrlEncoded
    @POST("driverapi/driverInfo/getAllCity")
    ApiCall<ResultInfo<CityGroupList>> getAllCities(@Header("Authorization") String header, @Field("cityname") String cityname, @Field("citycode") String citycode);
    // 上传司机端日志
    @FormUrlEncoded
    @POST("logapi/logInfo")
    ApiCall<Msg> uploadLog(@Header("Authorization") String header, @Field("logList") String jsonParam);

}
