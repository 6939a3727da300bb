/*
 * Uploads an avatar, loads the user profile and loads statistics for a UserStatisView through
 * UserApi and StatisApi. Only loadUser registers its subscription through subscribe(). The upload
 * and statistics requests use hand-written Subscribers that check for code 1.
 */
package com.zalrolin.going.presenter;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.going.Base.subscriber.ResultInfoSubscriber;
import com.zalrolin.going.Bean.Response.StatisInfo;
import com.zalrolin.going.Bean.Response.User;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.Views.contract.UserStatisView;
import com.zalrolin.going.api.service.StatisApi;
import com.zalrolin.going.api.service.UserApi;

import java.util.Map;

import rx.Subscriber;

public class UserPresenter extends Presenter<UserStatisView> {
    private UserApi userRepository;
    private StatisApi statisRepository;

    public UserPresenter() {
        userRepository = new com.zalrolin.going.api2.UserApi();
        statisRepository = new com.zalrolin.going.api2.StatisApi();
    }

    public void uploadAvatar(String path) {
        userRepository.uploadAvatar(path)
                .subscribe(new Subscriber<ResultInfo<Map<String, String>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.toString() includes the exception class name as well as the message.
                        view.showError(e.toString());
                    }

                    @Override
                    public void onNext(ResultInfo<Map<String, String>> upload) {
                        // Code 1 passes the avatarPic entry of the response map to showMessage.
                        // Otherwise the server text goes to showError.
                        if(upload.getMsg().getCode() == 1){
                            view.showMessage(upload.getRespMap().get("avatarPic"));
                        }else{
                            view.showError(upload.getMsg().getText());
                        }
                    }
                });
    }

    public void loadUser() {
        subscribe(userRepository.fetchUser().subscribe(new ResultInfoSubscriber<User>() {

            @Override
            public void onSuccess(User response) {
                view.showUser(response);
            }

            @Override
            public void onFail(String msg) {
                // The base failure handling runs first, then the text is shown as an error.
                super.onFail(msg);
                view.showError(msg);
            }
        }));
    }


    public void loadStatis() {
        statisRepository.fetchStatis().subscribe(new Subscriber<ResultInfo<StatisInfo>>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {
                // Every transport error shows the same fixed text whatever the cause. Failure
                // codes show the server text through showNotice instead.
                view.showNotice("网络连接错误");
            }

            @Override
            public void onNext(ResultInfo<StatisInfo> statis) {
                if(statis.getMsg().getCode() == 1){
                    view.showStatis(statis.getRespMap());
                }else{
                    view.showNotice(statis.getMsg().getText());
                }

            }
        });
    }




}
