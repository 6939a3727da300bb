/*
 * Verifies the phone number tied to a bank card with a code before unbinding that card. initView
 * reads the BankCard passed in the intent, shows its phone and starts the countdown on the
 * send-code button. The steps run through AccountPresenter in a fixed order: sendCode requests a
 * code, submitCode checks the entered code, onCodeChecked then calls unbindCard, and showEmpty
 * closes the screen. The code requests send the card's phone with bindFlag "0"; the unbind request
 * sends only the card id.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.BankCard;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.CodeTimer;
import com.zalrolin.going.Views.contract.OperationStatusView;
import com.zalrolin.going.presenter.AccountPresenter;

import java.util.HashMap;
import java.util.Map;

@Order(R.layout.activity_unbind_bank_card_code)
public class UnbindBankCardCodeActivity extends BaseActivity implements View.OnClickListener, OperationStatusView {

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.tv_next)
    TextView tv_next;
    @Bind(R.id.iv_name_clear)
    ImageView iv_name_clear;
    @Bind(R.id.tv_send_code)
    TextView tv_send_code;
    private AccountPresenter presenter;
    /**
     * Created in initBankCardData. hideLoading and onDestroy both call it, so they depend on
     * initView having run first.
     */
    private CodeTimer sendCodeTimer;

    /**
     * Read once from the intent; sendCode, submitCode and unbindCard all dereference it.
     */
    private BankCard bankCard;

    @Override
    public Presenter createPresenter() {
        presenter = new AccountPresenter();
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.applyStatusBar(this);
        tv_title.setText(getString(R.string.verify_phone));
        bindListeners();
        initBankCardData();
    }

    private void bindListeners() {
        ll_left.setOnClickListener(this);
        iv_name_clear.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        // The clear icon follows the text. beforeTextChanged hides it on every edit, and
        // onTextChanged shows it again unless the new text is empty. For example, deleting the
        // last digit leaves the icon hidden.
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence fSequence, int fStart, int fCount, int fAfter) {
                iv_name_clear.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence fSequence, int fStart, int fBefore, int fCount) {
                if (fSequence.length() == 0) {
                    iv_name_clear.setVisibility(View.INVISIBLE);
                } else {
                    iv_name_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable fEditable) {

            }
        });
    }

    private void initBankCardData() {
        // The launching intent must carry a serializable BankCard under "bankcard". Its phone is
        // shown here and sent with every code request.
        bankCard = (BankCard) getIntent().getSerializableExtra("bankcard");
        tv_phone.setText(bankCard.getPhone());
        // The countdown starts on entry without any send request from this screen. 60000 and 1000
        // are handed to CodeTimer together with the send-code view it drives.
        sendCodeTimer = new CodeTimer(tv_send_code, "UnbindBankCardCodeActivity-Timer", 60000L, 1000L);
        sendCodeTimer.start();
    }

    @Override
    public void showError(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showNotice(String message) {
        ToastUtils.showToast(this, message);
    }

    /**
     * Restarts the send-code countdown each time the presenter calls this, not only after
     * sendCode.
     */
    @Override
    public void hideLoading() {
        sendCodeTimer.start();
    }

    /**
     * Called once the entered code passes the check; only then is the unbind request sent.
     */
    @Override
    public void onCodeChecked() {
        unbindCard();
    }

    /**
     * Closes the screen when the presenter calls it.
     */
    @Override
    public void showEmpty() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_name_clear:
                et_code.setText("");
                break;
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_next:
                submitCode();
                break;
            case R.id.ll_left:
                onBackPressed();
                break;
        }
    }

    private void sendCode() {
        Map<String, String> phoneParam = new HashMap<>();
        phoneParam.put("bindFlag", "0");
        phoneParam.put("phone", bankCard.getPhone());
        presenter.sendPhoneVerifyCode(phoneParam);
    }
    private void submitCode(){
        Map<String, String> phoneParam = new HashMap<>();
        phoneParam.put("phone", bankCard.getPhone());
        phoneParam.put("bindFlag", "0");
        // The code is trimmed, so surrounding spaces never reach the check; an empty field is
        // still sent.
        phoneParam.put("code", et_code.getText().toString().trim());
        presenter.checkPhoneVerifyCode(phoneParam);
    }
    private void unbindCard(){
        Map<String, String> param = new HashMap<>();
        param.put("id", bankCard.getId());
        presenter.unbindBankCard(param);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer drives tv_send_code after the screen is gone.
        sendCodeTimer.stop();
    }
}
