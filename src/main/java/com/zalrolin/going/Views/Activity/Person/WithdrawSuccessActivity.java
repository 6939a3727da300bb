/*
 * Shows the result of a withdrawal. loadData reads the payout account and amount passed in the
 * Intent under "MoneyAccount" and "num" and displays the account name, the account and the amount
 * with a 元 suffix. Both back controls call onBackPressed, and the phone control opens the dialer
 * with the support number. The screen has no presenter.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.OutMoneyAccount;
import com.zalrolin.going.R;

@Order(value = R.layout.activity_withdraw_success)
public class WithdrawSuccessActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_left)
    LinearLayout ll_left;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_account)
    TextView tv_account;

    @Bind(R.id.tv_withdraw_num)
    TextView tv_withdraw_num;

    @Bind(R.id.tv_phone)
    TextView tv_phone;

    @Bind(R.id.tv_back)
    TextView tv_back;

    private OutMoneyAccount outMoneyAccount;
    private String withdrawNum;

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.apply(this);
        tv_title.setText(getString(R.string.operating_success));
        initEvents();
        loadData();
    }

    private void initEvents() {
        ll_left.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
    }

    private void loadData() {
        // The account arrives as a Serializable extra and is cast back; it must be present, since
        // its name and account are read directly below.
        outMoneyAccount = (OutMoneyAccount) getIntent().getSerializableExtra("MoneyAccount");
        withdrawNum = getIntent().getStringExtra("num");
        tv_name.setText(outMoneyAccount.getOutMoneyAccountName());
        tv_account.setText(outMoneyAccount.getOutMoneyAccount());
        // The amount is shown exactly as it was typed, so "12.5" becomes "12.5元" and is not
        // reformatted to two decimals.
        tv_withdraw_num.setText(withdrawNum+"元");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.tv_back:
                onBackPressed();
                break;
            case R.id.tv_phone:
                Intent intent = new Intent(Intent.ACTION_DIAL); //跳转到拨号界面
                // ACTION_DIAL only fills the number into the dialer, so no call permission is
                // needed; the number comes from the custom_phone string resource.
                intent.setData(Uri.parse("tel:" + getString(R.string.custom_phone)));
                startActivity(intent);
                break;

        }
    }
}
