/*
 * Drives the driver registration screens. It uploads one registration image, submits the
 * registration form and fetches the saved registration data, each through an Rx stream whose
 * subscription is handed to addSubscription on the base Presenter. Every reply is judged by its
 * Msg code, where 1 means success, and either the payload or the server text goes to the attached
 * view. Stream errors pass the exception message to the view. The type parameter lets subclasses
 * bind narrower registration views while sharing the same three calls.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.DriverRegisterInfo;
import com.zalrolin.going.Bean.Response.RegisterImageUploadResult;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Views.contract.DriverRegisterView;
import com.zalrolin.going.api.RegisterImageRequest;
import com.zalrolin.going.api.service.DriverRegisterApi;
import com.zalrolin.going.api.service.RegisterImageApi;

import rx.Subscriber;

import java.util.Map;

public class BaseDriverPresenter<T extends DriverRegisterView> extends Presenter<T> {

    /**
     * Each presenter instance creates its own upload model and registration model when it is
     * constructed.
     */
    private RegisterImageApi imageUploadModel = new RegisterImageRequest();
    private DriverRegisterApi driverRegisterModel = new com.zalrolin.going.api2.DriverRegisterApi();

    public BaseDriverPresenter() {
    }

    /**
     * type is final so the anonymous subscriber can hand it back to the view on success, failure
     * and error alike, telling the view which image slot the result belongs to.
     */
    public void uploadRegisterImage(String filePath, final String type) {

        addSubscription(imageUploadModel.uploadRegisterImage(filePath, type).subscribe(new Subscriber<ResultInfo<RegisterImageUploadResult>>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showConfirm(e.getMessage(), type);
            }

            @Override
            public void onNext(ResultInfo<RegisterImageUploadResult> fileUploadResultResultInfo) {
                // With code 1, the uploaded file URL from respMap goes to showDialog. With any
                // other code, such as 0, the server text goes to showConfirm instead.
                if (fileUploadResultResultInfo.getMsg().getCode() == 1) {
                    view.showDialog(fileUploadResultResultInfo.getRespMap().getUrl(), type);
                } else {
                    view.showConfirm(fileUploadResultResultInfo.getMsg().getText(), type);
                }
            }
        }));
    }

    /**
     * params reach the model unchanged. On success onRegisterSubmitted is called with no payload.
     * A non-1 code or a stream error surfaces through showNotice.
     */
    public void submitDriverRegister(Map<String, String> params) {
        addSubscription(driverRegisterModel.submitDriverRegister(params).subscribe(new Subscriber<Msg>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.showNotice(e.getMessage());
            }

            @Override
            public void onNext(Msg registerResultResultInfo) {
                if (registerResultResultInfo.getMsg().getCode() == 1) {
                    view.onRegisterSubmitted();
                } else {
                    view.showNotice(registerResultResultInfo.getMsg().getText());
                }
            }
        }));
    }

    /**
     * Takes no arguments. With code 1 the respMap payload goes straight to showDriverRegister, and
     * otherwise the text goes to showMessage.
     */
    public void loadDriverRegisterInfo() {
        addSubscription(driverRegisterModel.fetchDriverRegister().subscribe(new Subscriber<ResultInfo<DriverRegisterInfo>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(ResultInfo<DriverRegisterInfo> registerInfoResultInfo) {
                if (registerInfoResultInfo.getMsg().getCode() == 1) {
                    view.showDriverRegister(registerInfoResultInfo.getRespMap());
                } else {
                    view.showMessage(registerInfoResultInfo.getMsg().getText());
                }
            }
        }));
    }
}
