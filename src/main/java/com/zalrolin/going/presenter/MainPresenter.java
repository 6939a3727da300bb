/*
 * Backs the main screen by issuing independent requests for the user, the app version, the order
 * count, home content, system notices and the driver's qualification state, each answering through
 * its own MainView callback. The six service fields are created once in the constructor from api2
 * implementations and shared by these methods. Most requests are registered with addSubscription;
 * markNoticeRead and loadSystemMessages pass subscribers straight to the service instead, and only
 * loadSystemMessages checks the view for null.
 */
package com.zalrolin.going.presenter;

import android.support.v4.util.ArrayMap;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.DriverQualificationsStatus;
import com.zalrolin.going.Bean.Response.MainInfo;
import com.zalrolin.going.Bean.Response.Order;
import com.zalrolin.going.Bean.Response.SystemMsg;
import com.zalrolin.going.Bean.Response.User;
import com.zalrolin.going.Bean.Response.VersionInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.contract.MainView;
import com.zalrolin.going.api.service.DriverQualificationApi;
import com.zalrolin.going.api.service.HomeApi;
import com.zalrolin.going.api.service.OrderApi;
import com.zalrolin.going.api.service.SystemMsgApi;
import com.zalrolin.going.api.service.UserApi;
import com.zalrolin.going.api.service.VersionApi;

import java.util.HashMap;
import java.util.Map;

import com.zalrolin.going.Base.subscriber.ResultInfoSubscriber;
import rx.Subscriber;

public class MainPresenter extends Presenter<MainView> {
    private UserApi userApi;
    private VersionApi versionApi;
    private OrderApi orderApi;
    private HomeApi mainApi;
    private SystemMsgApi systemMsgApi;
    private DriverQualificationApi qualificationApi;

    public MainPresenter() {
        userApi = new com.zalrolin.going.api2.UserApi();
        versionApi = new com.zalrolin.going.api2.VersionApi();
        orderApi = new com.zalrolin.going.api2.OrderRequest();
        mainApi = new com.zalrolin.going.api2.MainInfoApi();
        systemMsgApi = new com.zalrolin.going.api2.SystemMsgApi();
        qualificationApi = new com.zalrolin.going.api2.DriverQualificationApi();
    }

    /**
     * Sends the notice id as noticeId; on code 1 the view receives the caller's count unchanged,
     * so the caller must compute the new unread count beforehand.
     */
    public void markNoticeRead(String id, final int count) {
        Map<String,String> params = new ArrayMap<>();
        params.put("noticeId", id);
        systemMsgApi.deleteSystemMsg(params, new Subscriber<Msg>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showWarning(e.getMessage());
            }

            @Override
            public void onNext(Msg msg) {
                if (msg.getMsg().getCode() == 1) {
                    view.showUnreadCount(count);
                } else {
                    view.showWarning(msg.getMsg().getText());
                }
            }
        });
    }

    /**
     * Caches the user in SessionManager before hiding the loading indicator; failures pass through
     * the base onFail and then showError.
     */
    public void loadUser(){
        addSubscription(userApi.fetchUser().subscribe(new ResultInfoSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                SessionManager.setUser(user);
                view.hideLoading();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.showError(msg);
            }
        }));
    }

    /**
     * Only success is handled here; failures are left to ResultInfoSubscriber's default onFail.
     */
    public void loadVersion() {
        addSubscription(versionApi.fetchVersion().subscribe(new ResultInfoSubscriber<VersionInfo>() {
            @Override
            public void onSuccess(VersionInfo versionInfo) {
                view.showVersion(versionInfo);
            }
        }));
    }

    /**
     * Shows as the badge the total of orders whose orderstate is in the listed set; the order
     * items in the reply are not used.
     */
    public void loadOrderTotal() {
        HashMap<String, String> orderParams = new HashMap<>();
        orderParams.put("orderstate", "os02,os03,os04,os05");
        // Page Integer.MAX_VALUE with page size 1 asks for at most one item, since only getTotal
        // is read from the reply.
        orderParams.put("pageNum", String.valueOf(Integer.MAX_VALUE));
        orderParams.put("pageSize", String.valueOf(1));
        addSubscription(orderApi.fetchOrder(orderParams).subscribe(new ResultInfoSubscriber<Order>() {
            @Override
            public void onSuccess(Order order) {
                view.showBadgeCount(order.getTotal());
            }
        }));
    }

    /**
     * Shows home content on success; on failure the base onFail runs before the text is shown as a
     * plain message rather than an error.
     */
    public void loadMainInfo() {
        addSubscription(mainApi.fetchMainInfo().subscribe(new ResultInfoSubscriber<MainInfo>() {
            @Override
            public void onSuccess(MainInfo mainInfo) {
                view.showMainInfo(mainInfo);
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                view.showMessage(msg);
            }
        }));
    }

    /**
     * Requests the first page of up to 50 system notices.
     */
    public void loadSystemMessages(){
        HashMap<String,String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "50");
        // The query parameters go to sendSystemMsgQuery and the subscriber separately to
        // loadSystemMsg below; results reach the view only through that subscriber.
        systemMsgApi.sendSystemMsgQuery(params);
        Subscriber<ResultInfo<SystemMsg>> subscriber = new Subscriber<ResultInfo<SystemMsg>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Both callbacks skip the view when it is null, so a reply arriving with no view
                // attached is dropped without error.
                if (view != null) {
                    view.showNotice(ZalroLinApplication.getInstance().getString(R.string.service_error));
                }
            }

            @Override
            public void onNext(ResultInfo<SystemMsg> responseInfo) {
                if (view != null) {
                    if (responseInfo.getMsg().getCode() == 1) {
                        view.showSystemMsg(responseInfo.getRespMap());
                    } else {
                        view.showNotice(responseInfo.getMsg().getText());
                    }
                }
            }
        };
        systemMsgApi.loadSystemMsg(subscriber);
    }

    /**
     * Posts state a0 and branches on the reply code: 1 shows the driver online, 100 shows the
     * respMap's idcardstate as a hint, 101 asks the view to retry, and any other code or a
     * transport error shows the empty state.
     */
    public void checkQualificationPending(){
        HashMap<String,String> params = new HashMap<>();
        params.put("state", "a0");
        addSubscription(qualificationApi.updateCurrentState(params).subscribe(new Subscriber<ResultInfo<DriverQualificationsStatus>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showEmpty();
            }

            @Override
            public void onNext(ResultInfo<DriverQualificationsStatus> resultInfo) {
                if (resultInfo.getMsg().getCode() == 1) {
                    view.showOnline();
                } else if(resultInfo.getMsg().getCode() == 100) {
                    // For code 100 respMap is read without a null check, so such a reply must
                    // carry a body.
                    String reason = resultInfo.getRespMap().getIdcardstate();
                    view.showHint(reason);
                } else if(resultInfo.getMsg().getCode() == 101) {
                    view.onRetry();
                } else {
                    view.showEmpty();
                }
            }
        }));
    }

    /**
     * Posts state a6 with the same 100 and 101 handling as checkQualificationPending, but code 1
     * triggers onLogout and both unknown codes and transport errors fall back to onRefresh.
     */
    public void checkQualificationApproved(){
        HashMap<String,String> params = new HashMap<>();
        params.put("state", "a6");
        addSubscription(qualificationApi.updateCurrentState(params).subscribe(new Subscriber<ResultInfo<DriverQualificationsStatus>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The stack trace is printed first, then the view refreshes just as for an
                // unrecognised code.
                e.printStackTrace();
                view.onRefresh();
            }

            @Override
            public void onNext(ResultInfo<DriverQualificationsStatus> resultInfo) {
                if (resultInfo.getMsg().getCode() == 1) {
                    view.onLogout();
                } else {
                    if(resultInfo.getMsg().getCode() == 100) {
                        String reason = resultInfo.getRespMap().getIdcardstate();
                        view.showHint(reason);
                    } else if(resultInfo.getMsg().getCode() == 101) {
                        view.onRetry();
                    } else {
                        view.onRefresh();
                    }
                }
            }
        }));
    }
}
