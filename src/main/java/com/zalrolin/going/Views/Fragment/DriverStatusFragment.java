/*
 * Drives the driver's work-status panel: listening for orders, offline, or resting on a
 * thirty-minute countdown. The presenter reports through the StateView callbacks, which pick one
 * of three private display methods; each animates the rest, offline and online panels, toggles the
 * arrows and records the mode in the state field. Panel taps are debounced in onClick and turned
 * into presenter requests. The rest start time is kept in the driver_status preferences, so
 * onResume can restart the countdown with the time left.
 */
package com.zalrolin.going.Views.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.AFragment;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.manager.ActivityStack;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.State;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Ui.ArrowView;
import com.zalrolin.going.Views.Activity.Guide.GuideRestActivity;
import com.zalrolin.going.Views.Activity.register.DriverQualificationsCheckActivity;
import com.zalrolin.going.Views.Activity.register.StartRegisterActivity;
import com.zalrolin.going.Views.contract.StateView;
import com.zalrolin.going.presenter.QualificationPresenter;

@Order(R.layout.fragment_driver_status)
public class DriverStatusFragment extends AFragment implements View.OnClickListener,
        StateView {

    /**
     * Display mode: -1 until the first state is shown, 0 listening, 1 offline, 2 resting;
     * showState and the click handlers branch on it.
     */
    private int state = -1;
    private long lastClickTime = 0;
    private int clickCount = 0;
    /**
     * 标记空闲状态是初始进入还是下线转入的空闲
     * 避免app启动后如果不能上线则重复语音
     */
    private boolean firstOffline = true;

    @Bind(R.id.ll_rest)
    LinearLayout ll_rest;
    @Bind(R.id.ll_online)
    LinearLayout ll_online;
    @Bind(R.id.ll_offline)
    LinearLayout ll_offline;
    @Bind(R.id.tv_online)
    TextView tv_online;
    @Bind(R.id.sdv_left)
    ArrowView sdv_left;
    @Bind(R.id.sdv_right)
    ArrowView sdv_right;

    private QualificationPresenter presenter;
    private CountDownTimer restTimer;

    @Override
    public Presenter createPresenter() {
        presenter = new QualificationPresenter();
        return presenter;
    }

    @Override
    protected void initView(View base) {
        sdv_right.setReverseMode(true);
        // Listeners are attached before the first qualification check, whose result arrives later
        // through the StateView callbacks.
        bindClickListeners();
        if (canRequest()){
            presenter.checkQualification(false);
        }
    }

    /**
     * 根据状态显示图标
     */
    @Override
    public void showState(State driverState) {
        // The raw currstate is stored under "state" before branching, whatever its value.
        PreferenceHelper.getInstance(ZalroLinApplication.getInstance()).putString("state", driverState.getDriver().getCurrstate());

        // a0 shows listening, a6 is handled below, and any other code falls back to offline.
        if ("a0".equals(driverState.getDriver().getCurrstate())){
            showListeningState();

        }else if ("a6".equals(driverState.getDriver().getCurrstate())){
            // An a6 state only switches to offline when nothing or listening is shown (state -1 or
            // 0); an offline or resting panel is left alone, so a running rest countdown is not
            // undone.
            if (state<=0){
                showOfflineState();
            }
        }else{
            showOfflineState();
        }
    }

    /**
     * 显示状态请求错误
     * @param errorCode 错误码
     */
    @Override
    public void showStateError(String errorCode) {
        // Two groups of audit codes send the driver to different registration screens; any other
        // error code is ignored here.
        if ("auditSta01".equals(errorCode)||"auditSta02".equals(errorCode)){
            startActivity(new Intent(getActivity(), DriverQualificationsCheckActivity.class));
        }else if ("auditSta04".equals(errorCode)||"auditSta05".equals(errorCode)){
            startActivity(new Intent(getActivity(), StartRegisterActivity.class));
        }
    }

    /**
     * 显示休息或者下线状态
     * @param isRest 如果为true，显示休息
     */
    @Override
    public void showEnabled(boolean isRest) {
        // Records a6 whether rest or offline follows.
        PreferenceHelper.getInstance(ZalroLinApplication.getInstance()).putString("state", "a6");
        if (isRest){
            // false marks a fresh rest: the current time is saved as the rest start and the full
            // thirty minutes run.
            startRestCountdown(false);
            ZalroLinApplication.getInstance().speak("半个小时后自动上线");
        }else{
            showOfflineState();
            // The message is skipped the first time this branch runs in the fragment's life, so
            // the first offline display stays silent; every later one speaks.
            if (!firstOffline)
                ZalroLinApplication.getInstance().speak("您已经下线");
            firstOffline = false;
        }
    }

    /**
     * 上线成功后显示状态
     */
    @Override
    public void showOnline() {
        showListeningState();
        ZalroLinApplication.getInstance().speak("您已经上线");
    }

    /**
     * 上线失败后提示并显示下线状态
     */
    @Override
    public void showOffline() {
        ToastUtils.showToast(getActivity(), "上线失败，请稍后重试");
        showOfflineState();
    }
    @Override
    public void showBusy() {
        showListeningState();
    }

    @Override
    public void showIdle() {
        // An idle report triggers a new qualification check instead of changing the display
        // directly.
        presenter.checkQualification(false);
    }

    @Override
    public void showReset() {
        ((BaseActivity)ActivityStack.getInstance().currentActivity()).showKickoutDialog();
    }

    private void bindClickListeners(){
        ll_rest.setOnClickListener(this);
        ll_online.setOnClickListener(this);
        ll_offline.setOnClickListener(this);
    }

    private void showListeningState(){
        // ll_online is disabled while listening so it cannot request going online again;
        // showOfflineState and showRestState re-enable it.
        ll_online.setEnabled(false);
        ll_online.setClickable(false);

        // Each pop-in animation hides its panel when it starts and shows it when it ends, so all
        // three panels are visible afterwards.
        Animation ocScalingAnimation0 = AnimationUtils.loadAnimation(getActivity(), R.anim.pop_right_in);
        ocScalingAnimation0.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ll_offline.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_offline.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Animation ocScalingAnimation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.pop_left_in);
        ocScalingAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ll_rest.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_rest.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation ocScalingAnimation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.pop_down_in);
        ocScalingAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                ll_online.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_online.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });



        ll_rest.startAnimation(ocScalingAnimation1);
        ll_offline.startAnimation(ocScalingAnimation0);
        ll_online.startAnimation(ocScalingAnimation2);

        sdv_left.start();
        sdv_right.start();
        sdv_left.setVisibility(View.VISIBLE);
        sdv_right.setVisibility(View.VISIBLE);
        tv_online.setText("听单中");
        state = 0;
    }

    private void showOfflineState(){
        ll_online.setEnabled(true);
        ll_online.setClickable(true);
        // The rest and offline panels animate out and become GONE only when their animations end;
        // ll_online is set visible once the offline animation finishes.
        Animation scalingAnimation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.pop_left_out);
        scalingAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_rest.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation scalingAnimation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.pop_right_out);
        scalingAnimation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_offline.setVisibility(View.GONE);
                ll_online.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ll_rest.startAnimation(scalingAnimation1);
        ll_offline.startAnimation(scalingAnimation2);

        sdv_left.pause();
        sdv_right.pause();
        sdv_left.setVisibility(View.GONE);
        sdv_right.setVisibility(View.GONE);
        tv_online.setText("开始听单");
        state = 1;
    }

    private void showRestState(){
        // Resting keeps online and offline visible and clickable, so the driver can end the rest
        // either way; only the rest panel animates out.
        ll_online.setVisibility(View.VISIBLE);
        ll_online.setEnabled(true);
        ll_online.setClickable(true);
        ll_offline.setVisibility(View.VISIBLE);

        Animation scalingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.pop_left_out);
        scalingAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_rest.setVisibility(View.GONE);
                openGuideRest();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ll_rest.startAnimation(scalingAnimation);


        sdv_left.pause();
        sdv_right.pause();
        sdv_left.setVisibility(View.GONE);
        sdv_right.setVisibility(View.GONE);
        state = 2;
    }

    private void openGuideRest(){
        GuideRestActivity.startIfFirstRest(getContext());
    }

    private void startRestCountdown(boolean isComeback){
        // Thirty minutes in milliseconds: 1000*60*30 = 1,800,000.
        long millisecond = 1000*60*30;
        final SharedPreferences preferences = getActivity().getSharedPreferences("driver_status", Context.MODE_PRIVATE);
        if (isComeback){
            // A missing start time reads as 0, giving a huge gap, so the method returns without
            // resting, as it does once thirty minutes have passed. Example: rest began 10 minutes
            // ago, gap is 600,000 ms, so the timer runs the remaining 1,200,000 ms.
            long lastRestTime = preferences.getLong("KEY_LAST_REST_TIME", 0l);
            long gap = System.currentTimeMillis() - lastRestTime;
            if (gap >= millisecond)//如果大于多少分钟 则不处于休息状态
                return;
            millisecond = millisecond - gap;
        }else{
            SharedPreferences.Editor editor = preferences.edit();
            // commit writes the start time synchronously before the timer is built.
            editor.putLong("KEY_LAST_REST_TIME", System.currentTimeMillis());
            editor.commit();
        }

        // Any earlier timer is cancelled first so two countdowns never write to tv_online at once.
        if (restTimer!=null){
            restTimer.cancel();
            restTimer = null;
        }

        if (isComeback) {
            ll_rest.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRestState();
                }
            }, 100);
        }else{
            showRestState();
        }

        restTimer = new CountDownTimer(millisecond, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time for the label: 1,234,000 ms is 1234 s, shown as 20
                // minutes and 34 seconds.
                int totalSecond = (int) (millisUntilFinished/1000);
                int minutes = totalSecond/60;
                int seconds = totalSecond%60;
                tv_online.setText(String.format(getString(R.string.rest_status_with_time),minutes,seconds));
            }

            @Override
            public void onFinish() {
                tv_online.setText("上线中...");
                // When the countdown ends the driver is sent online, and clearing driver_status
                // removes the start time so a later onResume does not resume the rest.
                presenter.loadQualificationPending();
                preferences.edit().clear().commit();
            }
        };
        restTimer.start();
    }

    @Override
    public void onClick(View v) {
        // A tap within 800 ms of the previous one is ignored and counted, and every tap moves the
        // window. After the second ignored tap lastClickTime is zeroed, so the next tap acts.
        // Example: taps at 0, 300 and 500 ms; the first acts, the next two are dropped, and a tap
        // at 600 ms acts again.
        long t = System.currentTimeMillis() - lastClickTime;
        lastClickTime = System.currentTimeMillis();
        if (t < 800L) {
            clickCount++;
            if (clickCount >= 2) {
                lastClickTime = 0;
            }
        } else {
            clickCount = 0;
            switch (v.getId()) {
                case R.id.ll_online:
                    if (canRequest()) {
                        // Going online from a rest first cancels the countdown and clears the
                        // stored start time, so the rest does not resume on the next onResume.
                        if (state == 2) {
                            if (restTimer != null) {
                                restTimer.cancel();
                            }
                            getActivity().getSharedPreferences("driver_status", Context.MODE_PRIVATE)
                                    .edit().clear().apply();
                            tv_online.setText("上线中...");
                        }
                        presenter.loadQualificationPending();
                    }
                    break;
                case R.id.ll_rest:
                    if (canRequest()) {
                        // The rest panel requests a qualification check with true; the offline
                        // panel below uses false.
                        presenter.checkQualification(true);
                    }
                    break;
                case R.id.ll_offline:
                    if (canRequest()) {
                        // Leaving a rest for offline is handled locally: the countdown stops, the
                        // start time is cleared and the offline display is shown without a
                        // presenter call.
                        if (state == 2) {
                            if (restTimer != null) {
                                restTimer.cancel();
                            }
                            getActivity().getSharedPreferences("driver_status", Context.MODE_PRIVATE)
                                    .edit().clear().apply();
                            showOfflineState();
                        } else {
                            presenter.checkQualification(false);
                        }
                    }
                    break;

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks that would keep updating tv_online and calling the presenter
        // after the fragment is destroyed.
        if (restTimer!=null){
            restTimer.cancel();
            restTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SessionManager.isLoggedIn()){
            if (canRequest()){
                presenter.loadQualificationState();
                // Each resume reloads the status and restarts any rest still within its thirty
                // minutes from the saved start time; with no saved time nothing changes.
                startRestCountdown(true);
            }
        }
    }
}
