/*
 * Lets the user view, create or change the withdrawal account of type "1" for the wallet held by
 * SessionManager. initView picks edit or view mode from the "isEditMode" extra, attaches the
 * listeners, then asks MoneyAccountPresenter for the stored account. showOutMoneyAccount switches
 * to edit mode when none exists, and to view mode with the fields filled when one does; the
 * account field then decides whether the next button saves or updates. Text watchers keep
 * accountName and accountNumber in step with the inputs and re-check the next button on each edit.
 * Successful save or update and any error close the screen, while the two failure callbacks only
 * show a toast.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Msg;
import com.zalrolin.going.Bean.Response.OutMoneyAccount;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.contract.OutMoneyAccountView;
import com.zalrolin.going.presenter.MoneyAccountPresenter;

import java.util.HashMap;
import java.util.Map;

@Order(value = R.layout.activity_my_alipay_account)
public class MyAlipayAccountActivity extends BaseActivity implements View.OnClickListener, OutMoneyAccountView {

    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.ll_rigth)
    RelativeLayout ll_rigth;
    @Bind(R.id.tv_rigth)
    TextView tv_rigth;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_account_name)
    EditText et_account_name;
    @Bind(R.id.et_account)
    EditText et_account;
    @Bind(R.id.iv_name_clear)
    ImageView iv_name_clear;
    @Bind(R.id.iv_account_clear)
    ImageView iv_account_clear;
    @Bind(R.id.tv_next)
    TextView tv_next;

    private MoneyAccountPresenter presenter;

    //数据
    private String accountName;
    /**
     * accountName and accountNumber hold the trimmed input cached by the watchers;
     * refreshSaveButton reads only these, not the EditTexts.
     */
    private String accountNumber;
    /**
     * Non-null once a stored account has loaded; null makes the next button create an account
     * instead of updating one.
     */
    private OutMoneyAccount account;
    /**
     * Only read in initView; a loaded account later switches the screen to view mode regardless.
     */
    private boolean isEditMode = false;

    /**
     * Unlocks both inputs and their clear icons, hides and detaches the top-right edit button, and
     * scales the next button in. The check at animation start and the refreshSaveButton call both
     * keep the button disabled while either field is empty. Before the watchers have seen any
     * text, the cached values are null, so the button starts disabled.
     */
    private void enterEditMode() {
        //设置右上角
        ll_rigth.setOnClickListener(null);
        ll_rigth.setVisibility(View.INVISIBLE);
        ll_rigth.setEnabled(false);
        tv_rigth.setVisibility(View.GONE);
        et_account_name.setEnabled(true);
        et_account.setEnabled(true);
        iv_name_clear.setEnabled(true);
        iv_account_clear.setEnabled(true);
        iv_name_clear.setVisibility(View.VISIBLE);
        iv_account_clear.setVisibility(View.VISIBLE);
        //下一步按钮
        tv_next.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(MyAlipayAccountActivity.this, R.anim.scale_zero_to_full);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (TextUtils.isEmpty(et_account.getText()) || TextUtils.isEmpty(et_account_name.getText()))
                    tv_next.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        tv_next.startAnimation(animation);
        refreshSaveButton();
    }

    /**
     * Locks the inputs and leaves the edit button as the only way back to editing. tv_next is both
     * hidden and disabled, so no save can fire from view mode.
     */
    private void enterViewMode() {
        //设置右上角
        ll_rigth.setOnClickListener(MyAlipayAccountActivity.this);
        ll_rigth.setVisibility(View.VISIBLE);
        ll_rigth.setEnabled(true);
        tv_rigth.setVisibility(View.VISIBLE);
        tv_rigth.setText("编辑");
        tv_rigth.setTextColor(getResources().getColor(R.color.orange_text));
        tv_rigth.setBackground(getResources().getDrawable(R.drawable.drawable_orange_stroke));
        et_account_name.setEnabled(false);
        et_account.setEnabled(false);
        iv_name_clear.setEnabled(false);
        iv_account_clear.setEnabled(false);
        iv_name_clear.setVisibility(View.GONE);
        iv_account_clear.setVisibility(View.GONE);
        //下一步按钮
        tv_next.setVisibility(View.GONE);
        tv_next.setEnabled(false);
    }

    private void bindListeners() {
        ll_left.setOnClickListener(this);
        iv_name_clear.setOnClickListener(MyAlipayAccountActivity.this);
        iv_account_clear.setOnClickListener(MyAlipayAccountActivity.this);
        tv_next.setOnClickListener(MyAlipayAccountActivity.this);

        //账户名输入监听
        et_account_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Hidden before every change; onTextChanged shows it again only if text remains,
                // so clearing the field leaves the icon hidden.
                iv_name_clear.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    iv_name_clear.setVisibility(View.INVISIBLE);
                } else {
                    iv_name_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a name of only spaces shows the clear icon yet keeps the next button
                // disabled.
                accountName = et_account_name.getText().toString().trim();
                refreshSaveButton();
            }
        });

        //账号输入监听
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                iv_account_clear.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    iv_account_clear.setVisibility(View.INVISIBLE);
                } else {
                    iv_account_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                accountNumber = et_account.getText().toString().trim();
                refreshSaveButton();
            }
        });

        // Both cached values are still null here, so the next button starts disabled.
        refreshSaveButton();
    }

    /**
     * Only the type and wallet id are sent. The answer arrives in showOutMoneyAccount, which
     * treats a null result as no stored account.
     */
    private void loadAccount() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("outMoneyAccountType", "1");
        map.put("walletId", SessionManager.getWalletInfo(this).getWalletId());
        presenter.loadMoneyAccount(map);
    }

    /**
     * saveAccount and updateAccount send the same four keys, read straight from the inputs and
     * trimmed like the cached values; only the presenter method differs.
     */
    private void saveAccount() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("outMoneyAccount", et_account.getText().toString().trim());
        map.put("outMoneyAccountName", et_account_name.getText().toString().trim());
        map.put("outMoneyAccountType", "1");
        map.put("walletId", SessionManager.getWalletInfo(this).getWalletId());
        presenter.saveMoneyAccount(map);
    }

    private void updateAccount() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("outMoneyAccount", et_account.getText().toString().trim());
        map.put("outMoneyAccountName", et_account_name.getText().toString().trim());
        map.put("outMoneyAccountType", "1");
        map.put("walletId", SessionManager.getWalletInfo(this).getWalletId());
        presenter.updateMoneyAccount(map);
    }

    /**
     * Example: name "abc" with an empty account leaves the button disabled, while both values
     * non-empty after trimming enables it.
     */
    private void refreshSaveButton() {
        if (TextUtils.isEmpty(accountName) || TextUtils.isEmpty(accountNumber))
            tv_next.setEnabled(false);
        else
            tv_next.setEnabled(true);
    }

    @Override
    public Presenter createPresenter() {
        presenter = new MoneyAccountPresenter();
        return presenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View rootView) {
        StatusBarHelper.setTranslucent(this);
        tv_title.setText(getString(R.string.my_alipay));
        isEditMode = getIntent().getBooleanExtra("isEditMode", false);
        if (isEditMode)
            enterEditMode();
        else
            enterViewMode();
        bindListeners();
        loadAccount();
    }

    @Override
    public void showMsg(Msg msg) {
        hideLoading();
        ToastUtils.showToast(this, "保存成功");
        finish();
    }

    @Override
    public void showOutMoneyAccount(OutMoneyAccount result) {
        hideLoading();
        // The setText calls below fire the watchers, which cache the values, show the clear icons
        // and enable the next button. enterViewMode must run after them to hide the icons and
        // disable the button again.
        if (result == null) {
            enterEditMode();
        } else {
            et_account_name.setText(result.getOutMoneyAccountName());
            et_account.setText(result.getOutMoneyAccount());
            enterViewMode();
            // Stored last; from now on the next button updates rather than creates.
            this.account = result;
        }
    }

    @Override
    public void showMoreMsg(Msg msg) {
        hideLoading();
        ToastUtils.showToast(this, "修改成功");
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        hideLoading();
        ToastUtils.showToast(this, errorMsg);
        finish();
    }

    /**
     * Shows a fixed save-failure text and ignores message; unlike showError, the screen stays
     * open.
     */
    @Override
    public void showMessage(String message) {
        hideLoading();
        ToastUtils.showToast(this, "保存失败");
    }

    /**
     * Same as showMessage, but with the update-failure text.
     */
    @Override
    public void showNotice(String message) {
        hideLoading();
        ToastUtils.showToast(this, "修改成失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_rigth://编辑
                enterEditMode();
                break;
            case R.id.iv_name_clear://清除账户名
                // Clearing through setText runs the watcher, which empties the cached name and
                // disables the next button.
                et_account_name.setText("");
                break;
            case R.id.iv_account_clear://清除账户号
                et_account.setText("");
                break;
            case R.id.tv_next://下一步
                // account is set only when the load returned one; otherwise the typed account is
                // created.
                if (account == null)
                    saveAccount();
                else
                    updateAccount();
                break;
            case R.id.ll_left:
                onBackPressed();
                break;
        }
    }
}
