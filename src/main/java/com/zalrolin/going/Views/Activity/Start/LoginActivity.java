/*
 * Signs a driver in with a phone number and an SMS code, then opens the home screen. Clicks build
 * string maps for LoginPresenter, which answers through the OrderStatusView callbacks. showEmpty
 * means the code went out, and hideLoading means the login went through and user info is fetched.
 * enterHome signs in to IM, starts the config service and replaces this screen with the home. A
 * session that is already logged in skips the form and goes straight to enterHome.
 */
package com.zalrolin.going.Views.Activity.Start;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.CodeTimer;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;
import com.zalrolin.going.Views.Activity.Person.ForgetPasswordVerifyCodeActivity;
import com.zalrolin.going.Views.contract.OrderStatusView;
import com.zalrolin.going.manager.ConfigManager;
import com.zalrolin.going.presenter.LoginPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 手机号 + 短信验证码登录
 */
@Order(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements View.OnClickListener, OrderStatusView {

    private EditText et_phone;
    private EditText et_code;
    private TextView tv_get_code;

    /**
     * Kept from createPresenter so the click handlers and callbacks can call the login methods;
     * the base class gets the same object back as a plain Presenter.
     */
    private LoginPresenter presenter;
    /**
     * Replaced on each code request and null until the first one, which is why onDestroy checks
     * it.
     */
    private CodeTimer codeTimer;

    @Override
    public Presenter createPresenter() {
        presenter = new LoginPresenter();
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Skips the form entirely, because enterHome finishes this activity.
        if (SessionManager.isLoggedIn()) {
            enterHome();
        }
    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.setTransparent(this);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        String phone = SessionManager.readCachedPhone(this);
        if (!TextUtils.isEmpty(phone)) {
            et_phone.setText(phone);
        }
        tv_get_code.setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read and trimmed once for every button, although the forget-password case does not use
        // it.
        String phone = et_phone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(phone)) {
                    showNotice("请输入手机号");
                    return;
                }
                // The timer is built before the request but started only in showEmpty, once the
                // presenter reports the code sent, so a failed send does not start it.
                codeTimer = new CodeTimer(tv_get_code, phone, 60000L, 1000L);
                Map<String, String> params = new HashMap<>();
                params.put("phone", phone);
                presenter.sendSmsCode(params);
                break;
            case R.id.tv_login:
                String code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showNotice("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showNotice("请输入验证码");
                    return;
                }
                Map<String, String> loginParams = new HashMap<>();
                loginParams.put("phone", phone);
                loginParams.put("code", code);
                // This dialog is closed by showError, showMessage or enterHome, and not by
                // hideLoading.
                showLoading("登录中...");
                presenter.login(loginParams);
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, ForgetPasswordVerifyCodeActivity.class));
                break;
        }
    }

    @Override
    public void showError(String err) {
        dismissLoading();
        ToastUtils.showToast(this, err);
    }

    @Override
    public void showMessage(String msg) {
        dismissLoading();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showNotice(String notice) {
        ToastUtils.showToast(this, notice);
    }

    /**
     * 登录成功，取用户信息
     */
    @Override
    public void hideLoading() {
        // Despite its name this leaves the loading dialog up and only asks the presenter for user
        // info; the dialog stays until enterHome or an error callback closes it.
        presenter.loadUserInfo();
    }

    /**
     * 已登录：登录 IM，取后台配置（问候语、广告），进入首页
     */
    @Override
    public void enterHome() {
        dismissLoading();
        // Also reached from initData for a saved session; finish below removes this screen so back
        // does not return to the form.
        SessionManager.loginIm(null);
        ConfigManager.getInstance().startConfigService();
        startActivity(new Intent(this, MainActivity_new.class));
        finish();
    }

    /**
     * 验证码已发送
     */
    @Override
    public void showEmpty() {
        ToastUtils.showToast(this, "验证码已发送");
        // codeTimer was set in onClick just before sendSmsCode, so this is the timer of the latest
        // request.
        codeTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeTimer != null) {
            codeTimer.stop();
        }
    }
}
