/*
 * Fluent builder that collects version data and, in show, compares versionCode with the installed
 * package's versionCode. It writes whether a newer version exists to the isUpdateVersion
 * preference, then shows a ConfirmDialog only when the new code is higher; a choice result of 1
 * hands the URL plus a derived file name and title to DownloadHelper. Each setX method has a
 * shorter alias that delegates to it, and every setter returns this for chaining.
 */
package com.zalrolin.going.Tools.VersionUpdate;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;

import com.zalrolin.alibrary.util.AppUtils;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.R;

/**
 * 版本更新提示：新版本号大于当前版本时弹出确认框，确定后用DownloadHelper下载安装包
 */
public class UpdateDialogBuilder {

    /**
     * 下载时是否在通知栏显示进度
     */
    public static boolean showNotification = true;

    /**
     * Needed for the dialog, strings and package info; show does nothing when it is null or
     * finishing.
     */
    private Activity activity;
    private int requestCode;
    private String versionName;
    private int versionCode;
    private String downloadUrl;
    private String updateLog;
    private boolean forceUpdate;

    private UpdateDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this is the entry point; each call starts a fresh builder
     * with every field at its default (0, null, false).
     */
    public static UpdateDialogBuilder with(Activity activity) {
        return new UpdateDialogBuilder(activity);
    }

    public UpdateDialogBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public UpdateDialogBuilder notificationId(int notificationId) {
        return setRequestCode(notificationId);
    }

    public UpdateDialogBuilder setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public UpdateDialogBuilder versionName(String versionName) {
        return setVersionName(versionName);
    }

    public UpdateDialogBuilder setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public UpdateDialogBuilder versionCode(int versionCode) {
        return setVersionCode(versionCode);
    }

    public UpdateDialogBuilder setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UpdateDialogBuilder downloadUrl(String downloadUrl) {
        return setDownloadUrl(downloadUrl);
    }

    public UpdateDialogBuilder setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public UpdateDialogBuilder updateLog(String updateLog) {
        return setUpdateLog(updateLog);
    }

    public UpdateDialogBuilder setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        return this;
    }

    public UpdateDialogBuilder forceUpdate(boolean forceUpdate) {
        return setForceUpdate(forceUpdate);
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PackageInfo info = AppUtils.getPackageInfo(activity);
        // A missing PackageInfo counts as code 0, so any positive versionCode is treated as newer.
        int currentCode = info == null ? 0 : info.versionCode;
        // 设置页据此显示新版本标记并允许检查更新
        PreferenceHelper.getInstance(activity).putBoolean("isUpdateVersion", versionCode > currentCode);
        // Equal or older versions stop here, after the flag has been written as false; for
        // example, a new code of 12 against an installed 12 shows nothing.
        if (versionCode <= currentCode) {
            return;
        }

        final String appName = activity.getString(R.string.app_name);
        ConfirmDialog dialog = new ConfirmDialog(activity, new ConfirmCallback() {
            @Override
            public void onChoice(int res) {
                if (res == 1) {
                    // Falls back to the numeric code when versionName is empty; e.g. versionName
                    // 2.1 gives file <package>_2.1.apk and title <app name>2.1, while an empty
                    // name with code 21 gives <package>_21.apk.
                    String name = TextUtils.isEmpty(versionName) ? String.valueOf(versionCode) : versionName;
                    DownloadHelper.download(activity.getApplicationContext(), downloadUrl,
                            activity.getPackageName() + "_" + name + ".apk", appName + name);
                }
            }
        });

        // Each optional part is skipped when empty; e.g. name 2.1 and log Fixes give the header, a
        // space, 2.1, two newlines, then Fixes.
        StringBuilder title = new StringBuilder("发现新版本");
        if (!TextUtils.isEmpty(versionName)) {
            title.append(" ").append(versionName);
        }
        if (!TextUtils.isEmpty(updateLog)) {
            title.append("\n\n").append(updateLog);
        }
        dialog.setTitle(title.toString());
        // When forced, the cancel view is hidden and neither Back nor an outside tap dismisses the
        // dialog.
        if (forceUpdate) {
            // 强制更新：不能取消
            dialog.findViewById(R.id.dialog_confirm_cancle).setVisibility(View.GONE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.show();
    }
}
