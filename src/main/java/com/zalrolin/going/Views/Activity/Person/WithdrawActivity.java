/*
 * Runs the withdrawal screen: it reads a wallet id from the launching Intent, asks
 * OutMoneyPresenter for the withdrawable balance and the payout account, and fills the view from
 * the two callbacks. The text watcher keeps the amount field to a decimal with at most two
 * fraction digits. The commit button submits only when isInputValid accepts the amount against the
 * stored balance and an account has arrived. With no payout account, a modal dialog sends the user
 * to account setup or closes the screen. showError hands the account and amount to
 * WithdrawSuccessActivity.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.KeyboardUtils;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.CanOutMoney;
import com.zalrolin.going.Bean.Response.OutMoneyAccount;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.contract.OutMoneyView;
import com.zalrolin.going.presenter.OutMoneyPresenter;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

@Order(value = R.layout.activity_withdraw)
public class WithdrawActivity extends BaseActivity implements View.OnClickListener, OutMoneyView {
    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_account_name)
    TextView tv_account_name;
    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.rl_account)
    RelativeLayout rl_account;

    @Bind(R.id.tv_avi_money)
    TextView tv_avi_money;
    @Bind(R.id.et_withdraw_num)
    EditText et_withdraw_num;
    @Bind(R.id.tv_commit)
    TextView tv_commit;


    /**
     * Read from the "walletId" extra and sent with the balance request; getStringExtra gives null
     * if the caller left the extra out.
     */
    private String walletId;
    private OutMoneyPresenter presenter;
    /**
     * Set by showCanOutMoney; while it is null, isInputValid rejects every amount.
     */
    private CanOutMoney canOutMoney;
    /**
     * Set only for a non-null account in showOutMoneyAccount, so submitWithdraw can use a null
     * check to tell whether an account has arrived.
     */
    private OutMoneyAccount outMoneyAccount;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.apply(this);
        walletId = getIntent().getStringExtra("walletId");
        tv_title.setText(getString(R.string.sure_withdraw));
        initEvents();
        // initEvents and requestData both use the bound views, and the requests need presenter to
        // have been set by createPresenter before this runs.
        requestData();
    }

    private void initEvents() {
        ll_back.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        et_withdraw_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keep at most two decimal places
                if (s.toString().contains(".")) {
                    // Digits after the dot equal length − 1 − dot index; for "12.345" that is 6 −
                    // 1 − 2 = 3, which exceeds 2.
                    if (s.length() - 1 - s.toString()
                            .indexOf(".") > 2) {
                        // Cuts the text at dot index + 3, keeping the dot and two digits, so
                        // "12.345" becomes "12.34", and the cursor moves to the end. setText
                        // re-enters this watcher with the shorter text, which then passes the
                        // check.
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + 2 + 1);
                        et_withdraw_num.setText(s);
                        et_withdraw_num.setSelection(s.length());
                    }
                }
                // a leading "." becomes "0."
                if (".".equals(s.toString().trim().substring(0))) {
                    // A lone "." becomes "0." with the cursor after the dot. s is reassigned, so
                    // the leading-zero check below sees "0." and leaves it alone.
                    s = "0" + s;
                    et_withdraw_num.setText(s);
                    et_withdraw_num.setSelection(2);
                }

                // no digits after a leading zero unless a "." follows
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // When the second character is not a dot (e.g. "05"), the field is cut back to
                    // "0" and the method returns, so only "0." can follow a leading zero.
                    if (!".".equals(s.toString().substring(1, 2))) {
                        et_withdraw_num.setText(s.subSequence(0, 1));
                        et_withdraw_num.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The two requests are independent; their results come back through showCanOutMoney and
     * showOutMoneyAccount in whatever order the presenter delivers them.
     */
    private void requestData() {
        requestCanOutMoney();
        requestOutMoneyAccount();
    }

    private void requestCanOutMoney() {
        Map<String, String> map = new HashMap<>();
        map.put("walletId", walletId);
        presenter.loadCanOutMoney(map);
        showProgress("");
    }


    private void submitWithdraw() {
        // Guards against submitting before showOutMoneyAccount has stored an account; the toast
        // says no withdrawal account was obtained.
        if (outMoneyAccount == null) {
            ToastUtils.showToast(this, "未获取到提现账户");
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The payout account id goes in as the recipient and the signed-in user's account id as
        // the sender. The amount is the same trimmed text that isInputValid has just checked.
        map.put("toUser", outMoneyAccount.getOutMoneyAccountId());
        map.put("fromUser", SessionManager.getUser().getAccount().getAccid());
        map.put("tradeMoney", et_withdraw_num.getText().toString().trim());
        map.put("tradeType", "02");
        map.put("payType", "1");
        presenter.submitOutMoney(map);
    }

    private void showAddBankCardDialog() {
        final LayoutDialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_add_bank_card);
        dialog.show();
        // The dialog cannot be cancelled, so the user must pick one of its two buttons, and both
        // end this screen with finish().
        dialog.setCancelable(false);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_go_set = (TextView) dialog.findViewById(R.id.tv_go_set);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        tv_go_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens the account setup screen and finishes this one.
                Intent intent = new Intent(WithdrawActivity.this, MyAlipayAccountActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Returns false for empty text, zero or negative values, an unknown balance, or an amount
     * above the balance. With a balance of 100.0, "100.5" fails and "100" passes.
     */
    private boolean isInputValid() {
        String withdrawNum = et_withdraw_num.getText().toString().trim();
        if (TextUtils.isEmpty(withdrawNum)) return false;
        if (Double.valueOf(withdrawNum) <= 0) return false;
        // The null check comes first, so the comparison never runs before the balance has arrived.
        if (canOutMoney == null || Double.valueOf(withdrawNum) > canOutMoney.getCanOutMoney()) return false;
        return true;
    }

    private void requestOutMoneyAccount() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("outMoneyAccountType", "1");
        // The account lookup uses the wallet id held by SessionManager, not the walletId extra
        // used for the balance request.
        map.put("walletId", SessionManager.getWalletInfo(this).getWalletId());
        presenter.loadOutMoneyAccount(map);
    }

    @Override
    public Presenter createPresenter() {
        // The presenter is kept in a field because the request methods call it directly.
        presenter = new OutMoneyPresenter();
        return presenter;
    }

    @Override
    public void showCanOutMoney(CanOutMoney canOutMoney) {
        hideLoading();
        this.canOutMoney = canOutMoney;
        // "#0.00" always prints at least one integer digit and exactly two decimals: 5 gives
        // "5.00", 0.5 gives "0.50" and 1234.567 gives "1234.57".
        DecimalFormat df = new DecimalFormat("#0.00");
        String money = df.format(canOutMoney.getCanOutMoney());
        tv_avi_money.setText(money);
    }

    @Override
    public void showOutMoneyAccount(OutMoneyAccount outMoneyAccount) {
        hideLoading();
        // A null account means none is set up, so the setup dialog opens and the field stays null.
        if (outMoneyAccount == null) {
            showAddBankCardDialog();
        } else {
            tv_account_name.setText(outMoneyAccount.getOutMoneyAccountName());
            tv_account.setText(outMoneyAccount.getOutMoneyAccount());
            this.outMoneyAccount = outMoneyAccount;
        }
    }

    @Override
    public void showError(String msg) {
        hideLoading();
        // Passes the stored account and the entered amount under "MoneyAccount" and "num", the
        // keys WithdrawSuccessActivity.loadData reads, then finishes this screen.
        Intent intent = new Intent(WithdrawActivity.this, WithdrawSuccessActivity.class);
        intent.putExtra("MoneyAccount", this.outMoneyAccount);
        intent.putExtra("num", et_withdraw_num.getText().toString().trim());
        startActivity(intent);
        finish();
    }

    @Override
    public void showMessage(String msg) {
        hideLoading();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void showNotice(String msg) {
        hideLoading();
        ToastUtils.showToast(WithdrawActivity.this, msg);
    }

    @Override
    public void showWarning(String msg) {
        hideLoading();
        // The presenter's message is ignored, and a fixed retry prompt is shown instead.
        ToastUtils.showToast(this, "数据错误，请重试！");
    }


    private int retryCount = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.tv_commit:
                // The keyboard is hidden only for a valid amount; an invalid one shows an
                // amount-error toast instead.
                if (isInputValid()) {
                    KeyboardUtils.hideKeyboard(et_withdraw_num, this);
                    submitWithdraw();
                } else {
                    ToastUtils.showToast(this, "金额输入错误");
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
