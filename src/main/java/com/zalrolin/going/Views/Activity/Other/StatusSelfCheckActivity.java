/*
 * Runs a timed chain of checks covering network reach, location providers, push messaging, account
 * standing and order-taking status, then shows an overall pass or warning state. A Handler drives
 * the chain: once a check has its result, it posts the next message about one second later, and
 * the handler starts the next check and reveals, with a slide-in animation, the row the previous
 * check just filled. Two int flags are shared across steps. hasError collects any failure for the
 * final screen, and networkError lets the push and account checks skip their remote calls. The
 * location listener method only writes to the log.
 */
package com.zalrolin.going.Views.Activity.Other;

import rx.Subscriber;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.jaeger.library.StatusBarUtil;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Push.PushData;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.CarrierUtil;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.api.service.DriverQualificationApi;
import com.zalrolin.going.manager.ServerUrl;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Order(R.layout.activity_status_self_check)
public class StatusSelfCheckActivity extends BaseActivity implements AMap.OnMyLocationChangeListener {

    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_progress_bg)
    RelativeLayout rl_progress_bg;
    @Bind(R.id.iv_progress)
    ImageView iv_progress;
    @Bind(R.id.iv_finish)
    ImageView iv_finish;
    @Bind(R.id.tv_checking)
    TextView tv_checking;
    @Bind(R.id.rl_net)
    RelativeLayout rl_net;
    @Bind(R.id.rl_location)
    RelativeLayout rl_location;
    @Bind(R.id.rl_account)
    RelativeLayout rl_account;
    @Bind(R.id.rl_push)
    RelativeLayout rl_push;
    @Bind(R.id.rl_service)
    RelativeLayout rl_service;
    @Bind(R.id.tv_net_result)
    TextView tv_net_result;
    @Bind(R.id.tv_location_result)
    TextView tv_location_result;
    @Bind(R.id.tv_account_result)
    TextView tv_account_result;
    @Bind(R.id.tv_push_result)
    TextView tv_push_result;
    @Bind(R.id.tv_service_result)
    TextView tv_service_result;


    /**
     * 0 until any check fails, then 1. It is never reset, and only showFinalResult reads it.
     */
    private int hasError = 0;
    /**
     * Set to 1 only on the network check's failure paths, always together with hasError.
     */
    private int networkError = 0;
    private Handler handler;
    private Animation popInAnimation;
    private Animation rotateAnimation;
    /**
     * Gap in milliseconds before the first message and before the network, location and push steps
     * post their next message. The account step and the final reveals use literal values instead.
     */
    private int delayMillis = 1000;
    private DriverQualificationApi accountService;

    /**
     * Returns null. The checks are run directly from this activity.
     */
    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View root) {
        // Starts with the normal status-bar color. showFinalResult repaints it orange when any
        // check failed.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.login_text), 0);
        accountService = new com.zalrolin.going.api2.DriverQualificationApi();
        // Each check posts the message for the next one, so the rows appear one after another
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Messages run in the order 256, 257, 258, 260, 261. Each case starts the next
                // check and reveals the row whose result text was set just before.
                switch (msg.what) {
                    case 256:
                        checkNetworkAccess();
                        break;
                    case 257:
                        checkLocation();
                        // The network row is revealed only after its text was set, so it appears
                        // already filled in.
                        rl_net.setVisibility(View.VISIBLE);
                        rl_net.startAnimation(popInAnimation);
                        break;
                    case 258:
                        checkPush();
                        rl_location.setVisibility(View.VISIBLE);
                        rl_location.startAnimation(popInAnimation);
                        break;
                    case 260:
                        checkAccount();
                        rl_push.setVisibility(View.VISIBLE);
                        rl_push.startAnimation(popInAnimation);
                        break;
                    case 261:
                        rl_account.setVisibility(View.VISIBLE);
                        rl_account.startAnimation(popInAnimation);
                        // The service row's text is written by the account check. It appears one
                        // second after the account row, and the final state appears one second
                        // after that, at two seconds.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rl_service.setVisibility(View.VISIBLE);
                                rl_service.startAnimation(popInAnimation);
                            }
                        }, 1000);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showFinalResult();
                            }
                        }, 2000);
                        break;
                }
            }
        };
        // Loading after the handler is created is safe because the first message arrives at least
        // delayMillis later, and every case that animates needs popInAnimation.
        popInAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_left_in);
        popInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_round);
        // The spinner rotates until showFinalResult clears it.
        iv_progress.startAnimation(rotateAnimation);

        // Kicks off the chain. Nothing else in initView waits on it.
        handler.sendEmptyMessageDelayed(256, delayMillis);
    }


    @OnClick(R.id.ll_left)
    public void closeActivity() {
        super.onBackPressed();
    }


    /**
     * Passes only when both the GPS and the network providers are enabled. For example, GPS on
     * with network off gives the warning text and sets hasError to 1. onActivityResult also calls
     * this method.
     */
    public void checkLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            tv_location_result.setText("正常");
        } else {
            hasError = 1;
            tv_location_result.setTextColor(getResources().getColor(R.color.orange_text));
            tv_location_result.setText("异常");
        }
        // Posted whatever the outcome, so the push step always follows.
        handler.sendEmptyMessageDelayed(258, delayMillis);
    }

    /**
     * Sends an asynchronous GET to the base URL using a fresh client. OkHttp runs the callback on
     * its own worker thread, which is why callers switch to runOnUiThread before touching views.
     */
    private void pingServer(Callback callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(ServerUrl.getBaseUrl()).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);
    }


    /**
     * Has three failure routes: no connectivity at all gives an immediate warning, a failed
     * request shows the cannot-reach text, and a response other than 200 shows the warning. Every
     * route posts 257 exactly once.
     */
    private void checkNetworkAccess() {
        if (CarrierUtil.isNetworkAvailable(this)) {
            pingServer(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hasError = 1;
                            networkError = 1;
                            tv_net_result.setTextColor(getResources().getColor(R.color.orange_text));
                            tv_net_result.setText("无法访问网络");
                            handler.sendEmptyMessageDelayed(257, delayMillis);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // Closing first releases the connection. Afterwards only the status code is
                    // read, and it stays available on the Response object.
                    response.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only an exact 200 passes. A 404 or 500, for example, marks both
                            // flags.
                            if (response.code() == 200) {
                                tv_net_result.setText("正常");
                            } else {
                                hasError = 1;
                                networkError = 1;
                                tv_net_result.setTextColor(getResources().getColor(R.color.orange_text));
                                tv_net_result.setText("异常");
                            }
                            handler.sendEmptyMessageDelayed(257, delayMillis);
                        }
                    });
                }
            });
        } else {
            hasError = 1;
            networkError = 1;
            tv_net_result.setTextColor(getResources().getColor(R.color.orange_text));
            tv_net_result.setText("异常");
            handler.sendEmptyMessageDelayed(257, delayMillis);
        }
    }

    /**
     * Skipped with the network warning when networkError is 1. Otherwise it sends an online
     * one-to-one text message to the user's phone number prefixed with "sj". The message body is
     * the JSON form of a PushData with code "100" and the phone as its message.
     */
    public void checkPush() {
        if (1 == networkError) {
            tv_push_result.setTextColor(getResources().getColor(R.color.orange_text));
            tv_push_result.setText("网络异常");
            handler.sendEmptyMessageDelayed(260, delayMillis);
            hasError = 1;
        } else {
            String identify = "sj" + SessionManager.getUser().getAccount().getPhone();
            PushData<String> pushData = new PushData<>();
            pushData.setCode("100");
            pushData.setMsg(SessionManager.getUser().getAccount().getPhone());
            String json = new Gson().toJson(pushData);
            TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, identify);
            TIMMessage msg = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(json);
            msg.addElement(elem);
            // Both callbacks post 260, so the chain moves on whether or not the send succeeds.
            conversation.sendOnlineMessage(msg, new TIMValueCallBack<TIMMessage>() {
                @Override
                public void onError(int i, String s) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tv_push_result.setTextColor(getResources().getColor(R.color.orange_text));
                            tv_push_result.setText("异常");
                            handler.sendEmptyMessageDelayed(260, delayMillis);
                            hasError = 1;
                        }
                    });
                }

                @Override
                public void onSuccess(TIMMessage timMessage) {
                    tv_push_result.setText("正常");
                    handler.sendEmptyMessageDelayed(260, delayMillis);
                }
            });
        }
    }

    /**
     * Fills both the account and the service rows from one request. On a network error no request
     * is made. hasError is left alone there because networkError is only ever set together with
     * it.
     */
    private void checkAccount() {
        if (1 == networkError) {

            tv_account_result.setTextColor(getResources().getColor(R.color.orange_text));
            tv_account_result.setText("网络异常");

            tv_service_result.setTextColor(getResources().getColor(R.color.orange_text));
            tv_service_result.setText("网络异常");

            handler.sendEmptyMessageDelayed(261, 1000);
        } else {

            // onCompleted does nothing, so 261 is posted from onError or from onNext.
            accountService.loadQualificationInfo(new Subscriber() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    tv_account_result.setTextColor(getResources().getColor(R.color.orange_text));
                    tv_account_result.setText("检测失败");

                    tv_service_result.setTextColor(getResources().getColor(R.color.orange_text));
                    tv_service_result.setText("检测失败");

                    handler.sendEmptyMessageDelayed(261, 1000);
                    hasError = 1;
                }

                @Override
                public void onNext(Object o) {
                    // A message code of 1 means the response map holds the two flags. Any other
                    // code marks both rows as a failed check.
                    ResultInfo<Map<String, String>> result = (ResultInfo<Map<String, String>>) o;
                    if (result.getMsg().getCode() == 1) {
                        String takeOrderFlag = result.getRespMap().get("takeOrderFlag");
                        String blackList = result.getRespMap().get("blackList");
                        // Only the exact string "1" passes. Any other value fails, including a
                        // missing key, since equals(null) is false. For example, blackList "1"
                        // with takeOrderFlag "0" leaves the account row normal, turns the service
                        // row orange and sets hasError.
                        if ("1".equals(blackList)) {
                            tv_account_result.setText("正常");
                        } else {
                            tv_account_result.setTextColor(getResources().getColor(R.color.orange_text));
                            tv_account_result.setText("异常");
                            hasError = 1;
                        }
                        if ("1".equals(takeOrderFlag)) {
                            tv_service_result.setText("正常");
                        } else {
                            tv_service_result.setTextColor(getResources().getColor(R.color.orange_text));
                            tv_service_result.setText("异常");
                            hasError = 1;
                        }
                    } else {
                        tv_account_result.setTextColor(getResources().getColor(R.color.orange_text));
                        tv_account_result.setText("检测失败");

                        tv_service_result.setTextColor(getResources().getColor(R.color.orange_text));
                        tv_service_result.setText("检测失败");

                        hasError = 1;
                    }
                    // Posted after either branch, so the account row is revealed once per result.
                    handler.sendEmptyMessageDelayed(261, 1000);
                }
            });
        }
    }


    /**
     * When no check failed, the finish icon keeps whatever the layout gives it. Otherwise the
     * error icon, the orange banner and an orange status bar replace the normal look.
     */
    private void showFinalResult() {
        if (0 != hasError) {
            iv_finish.setImageDrawable(getResources().getDrawable(R.mipmap.icon_error));
            rl_progress_bg.setBackgroundColor(getResources().getColor(R.color.orange_text));
            StatusBarUtil.setColor(this, getResources().getColor(R.color.orange_text), 0);
        }
        // The rotation is cleared before the view is hidden so the animation stops running.
        iv_progress.clearAnimation();
        iv_progress.setVisibility(View.GONE);
        iv_finish.setVisibility(View.VISIBLE);
        tv_checking.setVisibility(View.GONE);
    }


    /**
     * For request code 0, the location check runs again one second later. checkLocation also posts
     * 258, so the push, account and final steps run again after it. hasError keeps any failure
     * from the earlier pass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkLocation();
                }
            }, 1000);
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                int locationType = bundle.getInt("locationType");
                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");

            }

        } else {
            Log.e("amap", "定位失败");
        }
    }


}
