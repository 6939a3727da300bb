/*
 * Verifies a phone number by SMS code before a password reset. A send-code click validates the
 * number, prepares a CodeTimer on the send button and asks the VerifyCodePresenter for a code. A
 * commit click validates the number and code and asks the presenter to check them. The presenter
 * replies through the ProcessView callbacks: hideLoading starts the countdown after a code is
 * sent, showError stops it and shows the message, and onCodeChecked opens FixPasswordActivity in
 * reset mode for the same phone and closes this screen.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.NetworkUtils;
import com.zalrolin.alibrary.core.util.PhoneUtils;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.CodeTimer;
import com.zalrolin.going.Views.contract.ProcessView;
import com.zalrolin.going.presenter.VerifyCodePresenter;

import java.util.HashMap;
import java.util.Map;

@Order(value = R.layout.activity_forget_pwd_verify_code)
public class ForgetPasswordVerifyCodeActivity extends BaseActivity implements ProcessView, View.OnClickListener {

    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.iv_phone_clear)
    ImageView iv_phone_clear;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.iv_code_clear)
    ImageView iv_code_clear;
    @Bind(R.id.tv_send_code)
    TextView tv_send_code;
    @Bind(R.id.tv_commit)
    TextView tv_commit;

    /**
     * Set only by createPresenter; both sendVerifyCode and submitVerifyCode call it directly.
     */
    private VerifyCodePresenter presenter;

    /**
     * Null until the first send attempt that passes validation. Each such attempt replaces it, and
     * hideLoading, showError and onDestroy act on whichever timer is current.
     */
    private CodeTimer countDownTimer;

    /**
     * Rewritten from the phone field by every send and submit attempt, even one that then fails
     * validation, so onCodeChecked passes the number from the latest attempt.
     */
    private String phone;

    @Override
    protected void initView(View view) {
        StatusBarHelper.setTransparent(this);

        tv_title.setText("验证手机号");

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Hiding the icon before each edit and resetting it in onTextChanged leaves it
                // visible exactly when the field is non-empty; the code field's watcher below
                // works the same way.
                iv_phone_clear.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()==0){
                    iv_phone_clear.setVisibility(View.INVISIBLE);
                }
                else{
                    iv_phone_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                iv_code_clear.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()==0){
                    iv_code_clear.setVisibility(View.INVISIBLE);
                }
                else{
                    iv_code_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        setClickListeners();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Presenter createPresenter() {
        presenter = new VerifyCodePresenter();
        return presenter;
    }

    @Override
    public void onCodeChecked() {
        // Passing false hides the old-password row there. The phone has passed the empty and
        // mobile checks in submitVerifyCode, so the new screen does not close itself for lack of a
        // number.
        FixPasswordActivity.launch(this,false,phone);
        finish();
    }

    @Override
    public void showError(String message) {
        countDownTimer.stop();
        ToastUtils.showToast(ForgetPasswordVerifyCodeActivity.this,message);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(ForgetPasswordVerifyCodeActivity.this,message);
    }

    @Override
    public void hideLoading() {
        // The countdown starts only once the presenter reports the code as sent, not when the
        // button is pressed, so a failed request never starts it.
        countDownTimer.start();
        ToastUtils.showToast(ForgetPasswordVerifyCodeActivity.this, "验证码已发送");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.iv_phone_clear:
                et_phone.setText("");
                iv_phone_clear.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_code_clear:
                et_code.setText("");
                iv_code_clear.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_send_code:
                sendVerifyCode();
                break;
            case R.id.tv_commit:
                submitVerifyCode();
                break;
        }
    }

    /**
     * 设置点击事件
     **/
    private void setClickListeners() {
        ll_left.setOnClickListener(this);
        iv_phone_clear.setOnClickListener(this);
        iv_code_clear.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    /**
     * 获取验证码请求
     **/
    private void sendVerifyCode() {
        phone = et_phone.getText().toString();
        // Checks run in order (network, then empty number, then format via
        // PhoneUtils.isMobileNumber), and the first failure shows its toast before any timer or
        // request is created.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showToast(this, "请检查网络是否连接");
            return;
        }
        // 判断输入的手机号码是否为空
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.mobile_empty, Toast.LENGTH_LONG).show();
            return;
        }

        // 判断输入的手机号码是否正确
        if (!PhoneUtils.isMobileNumber(phone)) {
            Toast.makeText(this, R.string.mobile_error, Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // The timer is given the send button, the phone, a 60000 ms span and a 1000 ms step. It is
        // only built here and waits for hideLoading to start it.
        countDownTimer = new CodeTimer(tv_send_code, phone, 60000L, 1000L);

        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);

        presenter.sendVerifyCode(params);
    }

    /**
     * 提交验证码请求
     **/
    private void submitVerifyCode() {
        phone = et_phone.getText().toString();
        String code = et_code.getText().toString();

        // Runs the same network and number checks as sendVerifyCode; the code must then be
        // non-empty and at least 4 characters. For example, "123" stops at the length check and
        // "1234" is sent. No upper limit is applied.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showToast(this, "请检查网络是否连接");
            return;
        }
        // 判断输入的手机号码是否为空
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.mobile_empty, Toast.LENGTH_LONG).show();
            return;
        }

        // 判断输入的手机号码是否正确
        if (!PhoneUtils.isMobileNumber(phone)) {
            Toast.makeText(this, R.string.mobile_error, Toast.LENGTH_LONG).show();
            return;
        }

        // 判断是否输入验证码
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.code_empty, Toast.LENGTH_LONG).show();
            return;
        }

        // 判断验证码长度
        if (code.length() < 4) {
            Toast.makeText(this, R.string.code_length, Toast.LENGTH_LONG).show();
            return;
        }

        // The request carries phone and verifyCode; success comes back through onCodeChecked.
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyCode", code);
        presenter.checkVerifyCode(params);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers a screen closed before any valid send, when no timer was ever created.
        if (countDownTimer != null){
            countDownTimer.stop();
        }
    }
}
