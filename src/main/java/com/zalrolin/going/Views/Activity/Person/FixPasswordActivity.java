/*
 * Lets the user set a new password for the phone number passed in the launch intent. In fix mode
 * the old password is also asked for; otherwise the old-password row is hidden and the flow acts
 * as a plain reset. launch packs the mode and phone into extras, initView reads them back and
 * wires clear icons that track each field, and a commit click runs submitNewPassword. That method
 * validates input and hands a parameter map to the PasswordPresenter that createPresenter stores,
 * whose answer returns through the NoticeView callbacks.
 */
package com.zalrolin.going.Views.Activity.Person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.NetworkUtils;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.R;
import com.zalrolin.going.Views.contract.NoticeView;
import com.zalrolin.going.presenter.PasswordPresenter;

import java.util.HashMap;
import java.util.Map;

@Order(value = R.layout.activity_fix_pwd)
public class FixPasswordActivity extends BaseActivity implements View.OnClickListener, NoticeView{

    @Bind(R.id.ll_left)
    LinearLayout ll_left;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.et_old_pwd)
    EditText et_old_pwd;
    @Bind(R.id.iv_old_pwd_clear)
    ImageView iv_old_pwd_clear;
    @Bind(R.id.et_new_pwd)
    EditText et_new_pwd;
    @Bind(R.id.iv_new_pwd_clear)
    ImageView iv_new_pwd_clear;
    @Bind(R.id.et_new_pwd_again)
    EditText et_new_pwd_again;
    @Bind(R.id.iv_new_pwd_again_clear)
    ImageView iv_new_pwd_again_clear;
    @Bind(R.id.tv_commit)
    TextView tv_commit;

    @Bind(R.id.rl_old_pwd)
    RelativeLayout rl_old_pwd;

    /**
     * Assigned only in createPresenter; submitNewPassword calls it directly, so createPresenter
     * must have run before the commit button is used.
     */
    private PasswordPresenter presenter;

    /**
     * True when the old password must be entered, checked and sent; read from the "isFixMode"
     * extra, which defaults to false.
     */
    private boolean isFixMode = false;
    private String phone;


    /**
     * The extra keys here must match the ones initView reads. A null or empty phone makes the
     * screen close itself during setup.
     */
    public static void launch(Context context, boolean isFixMode, String phone) {
        Intent intent=new Intent(context, FixPasswordActivity.class);
        intent.putExtra("isFixMode",isFixMode);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.setTransparent(this);

        isFixMode = getIntent().getBooleanExtra("isFixMode", false);
        phone = getIntent().getStringExtra("phone");
        // finish only schedules the close and does not return, so the rest of the setup below
        // still runs.
        if (TextUtils.isEmpty(phone)) {
            finish();
        }
        // Outside fix mode the old-password row is removed from layout, and submitNewPassword
        // skips every old-password check, so that field's content is never used.
        if (!isFixMode){
            rl_old_pwd.setVisibility(View.GONE);
        }

        tv_title.setText("设置密码");
        et_old_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the field holds text, and GONE also frees its
                // space. The two watchers below do the same for the new-password and confirmation
                // fields.
                if(s.length()==0){
                    iv_old_pwd_clear.setVisibility(View.GONE);
                }
                else{
                    iv_old_pwd_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_new_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()==0){
                    iv_new_pwd_clear.setVisibility(View.GONE);
                }
                else{
                    iv_new_pwd_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_new_pwd_again.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length()==0){
                    iv_new_pwd_again_clear.setVisibility(View.GONE);
                }
                else{
                    iv_new_pwd_again_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        initClickListeners();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public Presenter createPresenter() {
        presenter = new PasswordPresenter();
        return presenter;
    }

    @Override
    public void showError(String message) {

        et_old_pwd.setText("");
        et_new_pwd.setText("");
        et_new_pwd_again.setText("");

        ToastUtils.showToast(this, message);
    }

    private void initClickListeners() {
        ll_left.setOnClickListener(this);
        iv_old_pwd_clear.setOnClickListener(this);
        iv_new_pwd_clear.setOnClickListener(this);
        iv_new_pwd_again_clear.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void hideLoading() {
        // Serves as the success callback: a confirmation toast is shown and the screen closes,
        // returning to whatever launched it.
        ToastUtils.showToast(FixPasswordActivity.this,"密码修改成功");
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.iv_old_pwd_clear:
                // setText("") fires the watcher, which sets the icon GONE for empty text; the next
                // line then makes it INVISIBLE, so the icon keeps its space until new text is
                // typed.
                et_old_pwd.setText("");
                iv_old_pwd_clear.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_new_pwd_clear:
                et_new_pwd.setText("");
                iv_new_pwd_clear.setVisibility(View.INVISIBLE);
                break;
            case R.id.iv_new_pwd_again_clear:
                et_new_pwd_again.setText("");
                iv_new_pwd_again_clear.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_commit:
                submitNewPassword();
                break;
        }
    }

    /**
     * 提交密码请求
     **/
    private void submitNewPassword() {

        String oldPwd = et_old_pwd.getText().toString();
        String newPwd = et_new_pwd.getText().toString();
        String againNewPwd = et_new_pwd_again.getText().toString();

        // Network is checked first, so an offline user sees only that toast. The field checks then
        // run in order and stop at the first failure: old password present (fix mode only), new
        // present, confirmation present, the two new entries equal, new differing from old (fix
        // mode only), then length.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showToast(this, "请检查网络是否连接");
            return;
        }
        // 判断输入的密码是否为空
        if (isFixMode && TextUtils.isEmpty(oldPwd)) {
            Toast.makeText(FixPasswordActivity.this, "请输入旧密码", Toast.LENGTH_LONG)
                    .show();
            return;
        } else if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(FixPasswordActivity.this, "请输入新密码", Toast.LENGTH_LONG)
                    .show();
            return;
        } else if (TextUtils.isEmpty(againNewPwd)) {
            Toast.makeText(FixPasswordActivity.this, "请输入确认新密码", Toast.LENGTH_LONG)
                    .show();
            return;
        } else if (!newPwd.equals(againNewPwd)) {
            Toast.makeText(FixPasswordActivity.this, "新密码不一致", Toast.LENGTH_LONG).show();
            return;
        } else if (isFixMode && oldPwd.equals(newPwd)) {
            Toast.makeText(FixPasswordActivity.this, "新密码与旧密码一致", Toast.LENGTH_LONG).show();
            return;
        } else if (newPwd.length() < 6 || newPwd.length() > 14) {
            Toast.makeText(FixPasswordActivity.this, R.string.pwd_length, Toast.LENGTH_LONG)
                    .show();
            return;
        } else {
            // The map holds phone and newPwd, plus oldPwd only in fix mode; the confirmation is
            // never sent, as it was only compared locally.
            Map<String, String> params = new HashMap<>();
            params.put("phone", phone);
            params.put("newPwd", newPwd);
            if (isFixMode){
                params.put("oldPwd", oldPwd);
            }

            presenter.changePassword(params);
        }
    }
}
