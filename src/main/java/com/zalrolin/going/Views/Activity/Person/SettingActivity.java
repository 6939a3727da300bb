/*
 * Runs the settings screen. initView restores the update badge and the chat switch from
 * preferences, shows the app version, and routes each row's click to onClick, which opens other
 * screens, checks for updates or starts logout. Version checks go through the VersionPresenter
 * made in createPresenter, which answers through showVersion or showError. Logout starts only with
 * a network connection. After confirmation in a dialog and a driver-qualifications result, it
 * wipes stored login data and the session, sends a second request whose result logs the
 * instant-messaging client out, finishes all tracked activities and opens LoginActivity.
 */
package com.zalrolin.going.Views.Activity.Person;

import rx.Subscriber;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.util.AppUtils;
import com.zalrolin.alibrary.util.NetworkUtils;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.alibrary.manager.ActivityStack;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.DriverQualificationsStatus;
import com.zalrolin.going.Bean.Response.VersionInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.VersionUpdate.UpdateDialogBuilder;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.Activity.Offline.OfflineMapActivity;
import com.zalrolin.going.Views.Activity.Other.StatusSelfCheckActivity;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;
import com.zalrolin.going.Views.Activity.Start.LoginActivity;
import com.zalrolin.going.Views.contract.VersionView;
import com.zalrolin.going.presenter.VersionPresenter;
import com.tencent.imsdk.TIMManager;

import java.util.HashMap;

/**
 * 设置界面
 */

@Order(R.layout.activity_setting)
public class SettingActivity extends BaseActivity implements View.OnClickListener, VersionView {

    /**
     * Filled in by SettingActivity$$ViewBinder. The resource id, not the field name, decides which
     * view lands in each field, so tv_logout holds the text_logout view.
     */
    @Bind(R.id.text_logout)
    TextView tv_logout;
    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.rl_guide)
    RelativeLayout rl_guide;
    @Bind(R.id.rl_fix_pwd)
    RelativeLayout rl_fix_pwd;
    @Bind(R.id.rl_self_check)
    RelativeLayout rl_self_check;
    @Bind(R.id.text_version)
    TextView text_version;
    @Bind(R.id.tv_version)
    TextView tv_version;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.rl_offline)
    RelativeLayout rl_offline;
    @Bind(R.id.rl_version)
    RelativeLayout rl_version;
    @Bind(R.id.rl_about)
    RelativeLayout rl_about;
    @Bind(R.id.rl_rule)
    RelativeLayout rl_rule;
    @Bind(R.id.rl_report)
    RelativeLayout rl_report;
    @Bind(R.id.cb_switch)
    CheckBox cb_chat;
    @Bind(R.id.img_new)
    ImageView iv_new;
    /**
     * Assigned only during logout, right before LoginActivity is started.
     */
    private Intent intent;
    /**
     * Kept from createPresenter so that onClick can call checkVersion; it stays null until
     * createPresenter has run.
     */
    private VersionPresenter presenter;

    @Override
    public Presenter createPresenter() {
        presenter = new VersionPresenter();
        return presenter;
    }

    /**
     * Nothing is read from savedInstanceState; every value this screen shows comes from
     * preferences or the app version in initView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        StatusBarHelper.applyStatusBar(this);
        tv_title.setText("设置");
        // The "isUpdateVersion" flag, default false, drives both this new-version badge and the
        // rl_version click. Logout resets it to false.
        if (PreferenceHelper.getInstance(this).getBoolean("isUpdateVersion", false)) {
            iv_new.setVisibility(View.VISIBLE);
        } else {
            iv_new.setVisibility(View.GONE);
        }
        // The chat switch defaults to on when "isOpen" was never stored. The listener is attached
        // after setChecked, so restoring the saved state does not write it back; only user changes
        // are stored.
        cb_chat.setChecked(PreferenceHelper.getInstance(this).getBoolean("isOpen", true));
        cb_chat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceHelper.getInstance(SettingActivity.this).putBoolean("isOpen", isChecked);
            }
        });
        // Both labels show the same version name. Only tv_version also reacts to a long press.
        text_version.setText(AppUtils.getVersionName(this));
        tv_version.setText(AppUtils.getVersionName(this));
        bindClickListeners();
    }

    private void bindClickListeners() {
        ll_back.setOnClickListener(this);
        rl_self_check.setOnClickListener(this);

        rl_offline.setOnClickListener(this);
        rl_version.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_rule.setOnClickListener(this);
        rl_report.setOnClickListener(this);
        tv_logout.setOnClickListener(this);
        rl_fix_pwd.setOnClickListener(this);
        rl_guide.setOnClickListener(this);
        // A long press on the version label opens EnvironmentChangeActivity. Returning true marks
        // the press as consumed.
        tv_version.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(SettingActivity.this, EnvironmentChangeActivity.class));
                return true;
            }
        });
    }

    @Override
    public void showVersion(ResultInfo<VersionInfo> object) {
        // Integer.valueOf parses the version code string from the response, so a non-numeric value
        // throws NumberFormatException before the dialog is built. 1001 is the request code handed
        // to the update dialog builder.
        UpdateDialogBuilder.with(this)
                .setRequestCode(1001)
                .setVersionCode(Integer.valueOf(object.getRespMap().getVersioncode()))
                .setDownloadUrl(object.getRespMap().getDownurl())
                .setUpdateLog(object.getRespMap().getUpdatelog())
                .show();
    }


    /**
     * Shows any error message from the presenter as a toast.
     */
    @Override
    public void showError(String message) {
        ToastUtils.showToast(this, message);
    }

    /**
     * Reached from the logout row only after the network check passes. Cancel just dismisses the
     * dialog; ok starts the logout requests.
     */
    @Override
    public void showKickoutDialog() {
        final LayoutDialog dialog = new LayoutDialog(this, R.style.customDialog, R.layout.dialog_logout);
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This first qualifications request confirms logout. onNext forwards each item to
                // onResult, which does the clearing. onCompleted and onError both close the
                // dialog, and only onError tells the user logout failed.
                SessionManager.requestDriverQualifications(false).subscribe(new Subscriber() {
                    public void onResult(ResultInfo<DriverQualificationsStatus> driverQualificationsStatusResultInfo) {
                        // Clears the login flag, the update flag and the stored password and
                        // mobile, then empties the whole "driver_status" preferences file.
                        PreferenceHelper.getInstance(SettingActivity.this).putBoolean("isLogin", false);
                        PreferenceHelper.getInstance(SettingActivity.this).putBoolean("isUpdateVersion", false);
                        PreferenceHelper.getInstance(SettingActivity.this).putString("pwd", "");
                        PreferenceHelper.getInstance(SettingActivity.this).putString("mobile", "");
                        SharedPreferences mSpSaving = getSharedPreferences("driver_status", Context.MODE_PRIVATE);
                        mSpSaving.edit().clear().apply();
                        // The second request is issued only after the session is cleared. Its
                        // result only triggers the instant-messaging logout, and its errors are
                        // just printed.
                        SessionManager.clearSession();
                        SessionManager.requestDriverQualifications(false).subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            public void onResult(ResultInfo<DriverQualificationsStatus> driverQualificationsStatusResultInfo) {
                                //在退出登录后，去处理IM的下线
                                TIMManager.getInstance().logout(null);
                            }

                            @Override
                            public void onNext(Object o) {
                                onResult((ResultInfo) o);
                            }
                        });
                        // Runs straight after the second request is subscribed, without waiting
                        // for its result. Every activity the stack tracks is finished before
                        // LoginActivity is started from this one.
                        ActivityStack.getInstance().finishAll();
                        //跳转到登录界面
                        intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);

                    }

                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        ToastUtils.showToast(SettingActivity.this, "退出登录失败，请重试");
                    }

                    @Override
                    public void onNext(Object o) {
                        onResult((ResultInfo) o);
                    }
                });
            }
        });


    }

    /**
     * Only delegates to the base class; this screen holds nothing of its own to release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Every handled id has its listener set in bindClickListeners; an id without a case does
        // nothing.
        switch (v.getId()) {
            case R.id.rl_offline:
                startActivity(new Intent(this, OfflineMapActivity.class));
                break;
            case R.id.ll_left:
                onBackPressed();
                break;
            case R.id.rl_fix_pwd:
                // Needs a logged-in user: the account's phone is read straight from SessionManager
                // and passed to FixPasswordActivity together with the flag true.
                FixPasswordActivity.launch(this, true, SessionManager.getUser().getAccount().getPhone());
                break;
            case R.id.rl_self_check:
                startActivity(new Intent(this, StatusSelfCheckActivity.class));
                break;
            case R.id.rl_rule:
                // The agreement, guide and about rows each open WebViewActivity with a title and a
                // fixed page address.
                WebViewActivity.start(this, "平台协议", "http://www.company.example/legel.html");
                break;
            case R.id.rl_report:
                // The report row shows a toast and opens nothing.
                ToastUtils.showToast(this, "暂时未开发");
                break;
            case R.id.rl_guide:
                WebViewActivity.start(this, "用户指南", "http://www.company.example/faq/driver/driver.html");
                break;
            case R.id.rl_about:
                WebViewActivity.start(this, "关于ExampleCo", "http://wx.company.example/open/jkwxweb/index.jsp");
                break;
            case R.id.rl_version:
                // Nothing is requested unless the update flag is set; otherwise the user is told
                // the version is the latest and the method returns. With the flag set, versionType
                // "0" is sent, and the reply arrives in showVersion or showError.
                if (!PreferenceHelper.getInstance(this).getBoolean("isUpdateVersion", false)) {
                    ToastUtils.showToast(this, "您当前版本为最新版本");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("versionType", String.valueOf(0));
                presenter.checkVersion(params);
                break;
            case R.id.text_logout:
                // Logout needs a connection because it begins with a server request. Offline, only
                // the network error string is shown and no dialog opens.
                if (NetworkUtils.isNetworkConnected(this)) {
                    showKickoutDialog();
                } else {
                    ToastUtils.showToast(this, getResources().getString(R.string.error_net));
                }
                break;
        }

    }

}
