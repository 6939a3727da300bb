/*
 * Reports the driver's qualification state on a StateView through three requests on one shared
 * service. Two methods post a fixed state value and map the reply code to view calls: 1 takes the
 * method's positive path, 100 shows the respMap's idcardstate, 101 resets, and anything else falls
 * back to a method-specific view state. The third loads the current state object. None of the
 * subscriptions are registered with addSubscription, and only loadQualificationState checks the
 * view for null.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Response.DriverQualificationsStatus;
import com.zalrolin.going.Bean.Response.State;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Views.contract.StateView;
import com.zalrolin.going.api.service.DriverQualificationApi;

import java.util.HashMap;

import rx.Subscriber;

public class QualificationPresenter extends Presenter<StateView> {
    private DriverQualificationApi qualificationApi;

    public QualificationPresenter() {
        qualificationApi = new com.zalrolin.going.api2.DriverQualificationApi();
    }

    /**
     * Posts state a6; on code 1 the caller's enabled flag, captured as final for the callback, is
     * echoed back through showEnabled, while transport errors and unknown codes both show busy.
     */
    public void checkQualification(final boolean enabled) {
        HashMap<String,String> params = new HashMap<>();
        params.put("state", "a6");
        qualificationApi.updateCurrentState(params).subscribe(new Subscriber<ResultInfo<DriverQualificationsStatus>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                view.showBusy();
            }

            @Override
            public void onNext(ResultInfo<DriverQualificationsStatus> resultInfo) {
                if (resultInfo.getMsg().getCode() == 1) {
                    view.showEnabled(enabled);
                } else {
                    if(resultInfo.getMsg().getCode() == 100) {
                        // Code 100 reads idcardstate from respMap without a check, so such replies
                        // must carry a body.
                        String reason = resultInfo.getRespMap().getIdcardstate();
                        view.showStateError(reason);
                    } else if(resultInfo.getMsg().getCode() == 101) {
                        view.showReset();
                    } else {
                        view.showBusy();
                    }
                }
            }
        });
    }

    /**
     * Posts state a0 with the same code branches as checkQualification, but code 1 shows online
     * and both the fallback and transport errors show offline.
     */
    public void loadQualificationPending(){
        HashMap<String,String> params = new HashMap<>();
        params.put("state", "a0");
        qualificationApi.updateCurrentState(params).subscribe(new Subscriber<ResultInfo<DriverQualificationsStatus>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showOffline();
            }

            @Override
            public void onNext(ResultInfo<DriverQualificationsStatus> resultInfo) {
                if (resultInfo.getMsg().getCode() == 1) {
                    view.showOnline();
                } else {
                    if(resultInfo.getMsg().getCode() == 100) {
                        String reason = resultInfo.getRespMap().getIdcardstate();
                        view.showStateError(reason);
                    } else if(resultInfo.getMsg().getCode() == 101) {
                        view.showReset();
                    } else {
                        view.showOffline();
                    }
                }
            }
        });
    }

    /**
     * Fetches the current state without parameters; only codes 1 and 101 are distinguished, and
     * every other code or error shows idle.
     */
    public void loadQualificationState(){
        qualificationApi.loadQualificationState(new Subscriber<ResultInfo<State>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The view is checked for null in both callbacks here, so a reply arriving without
                // a view is dropped after the stack trace is printed.
                e.printStackTrace();
                if (view != null) {
                    view.showIdle();
                }
            }

            @Override
            public void onNext(ResultInfo<State> info) {
                if (view != null) {
                    if (info.getMsg().getCode() == 1) {
                        view.showState(info.getRespMap());
                    } else if(info.getMsg().getCode() == 101) {
                        view.showReset();
                    } else {
                        view.showIdle();
                    }
                }
            }
        });
    }
}
