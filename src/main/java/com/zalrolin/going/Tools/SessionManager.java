/*
 * Holds the logged-in session in static fields backed by the SharedPreferences file LG: the token,
 * the IM account and signature, the user and the wallet info. Each setter updates memory and the
 * file. Each getter reads the file only when the memory value is empty, so values survive a
 * process restart. The class also mirrors the user's phone to a file in the external cache, logs
 * into Tencent IM with the stored credentials, and builds the request that changes the driver's
 * state.
 */
package com.zalrolin.going.Tools;

import rx.Observable;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.autonavi.amap.mapcore.FileUtil;
import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Bean.Response.DriverQualificationsStatus;
import com.zalrolin.going.Bean.Response.User;
import com.zalrolin.going.Bean.Response.WalletInfo;
import com.zalrolin.going.Bean.ResultInfo;
import com.zalrolin.going.api.DriverApi;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class SessionManager {
    private static User user;
    private static String token;

    private static String imAccount;
    private static String imSign;
    private static WalletInfo wallet;

    /**
     * apply() writes asynchronously, but the static field is set first, so later getToken calls in
     * this process see the new value at once.
     */
    public static void setToken(String v) {
        token = v;
        ZalroLinApplication.getInstance().getSharedPreferences("LG", Context.MODE_PRIVATE).edit().putString("TK", v).apply();
    }

    public static String getToken() {
        // Reloads on null or empty, so an empty token is looked up in preferences on every call; a
        // missing key yields "".
        if (TextUtils.isEmpty(token)) {
            token = ZalroLinApplication.getInstance().getSharedPreferences("LG", Context.MODE_PRIVATE).getString("TK", "");
        }
        return token;
    }

    public static void setImAccount(String account) {
        imAccount = account;
        ZalroLinApplication.getInstance().getSharedPreferences("LG", Context.MODE_PRIVATE).edit().putString("IM_ACCOUNT", imAccount).apply();
    }

    public static String getImAccount() {
        if (TextUtils.isEmpty(imAccount)) {
            imAccount = ZalroLinApplication.getInstance().getSharedPreferences("LG", Context.MODE_PRIVATE).getString("IM_ACCOUNT", "");
        }
        return imAccount;
    }

    public static void setImSign(String sign) {
        imSign = sign;
        ZalroLinApplication.getInstance().getSharedPreferences("LG", Context.MODE_PRIVATE).edit().putString("IM_SIGN", imSign).apply();
    }

    public static String getImSign() {
        if (TextUtils.isEmpty(imSign)) {
            imSign = ZalroLinApplication.getInstance().getSharedPreferences("LG", Context.MODE_PRIVATE).getString("IM_SIGN", "");
        }
        return imSign;
    }

    /**
     * The user and wallet are stored as Gson JSON strings.
     */
    public static void setUser(User u) {
        user = u;

        SharedPreferences.Editor editor = ZalroLinApplication.getInstance().getSharedPreferences("LG", Context.MODE_PRIVATE).edit();
        editor.putString("USER", new Gson().toJson(user));
        editor.apply();

        if (u != null) {
            // A non-null user must have an account, because its phone is read here; a null user
            // writes an empty phone file.
            cachePhone(getUser().getAccount().getPhone());
        } else {
            cachePhone("");
        }
    }

    public static User getUser() {
        if (user == null) {
            String data = ZalroLinApplication.getInstance().getSharedPreferences("LG", Context.MODE_PRIVATE).getString("USER", "");
            if (!TextUtils.isEmpty(data)) {
                user = new Gson().fromJson(data, User.class);
            }
        }
        return user;
    }

    /**
     * Requires a user with an account and a non-empty token.
     */
    public static boolean isLoggedIn() {
        return getUser() != null &&
                getUser().getAccount() != null &&
                !TextUtils.isEmpty(getToken());
    }

    /**
     * Unlike the other setters, this one uses the given context rather than the application
     * instance to reach the same LG file.
     */
    public static void setWalletInfo(Context context, WalletInfo v) {
        wallet = v;

        SharedPreferences.Editor editor = context.getSharedPreferences("LG", Context.MODE_PRIVATE).edit();
        editor.putString("WALLETINFO", new Gson().toJson(wallet));
        editor.apply();
    }

    // 将手机号写入外部缓存目录下的文件 p
    public static boolean cachePhone(String phone) {
        // Overwrites the file p in the application's external cache directory; returns false only
        // when UTF-8 is unsupported.
        String path = ZalroLinApplication.getInstance().getExternalCacheDir().getAbsolutePath() + File.separator + "p";
        boolean success = true;
        try {
            FileUtil.writeDatasToFile(path, phone.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Returns null when the file is absent or empty.
     */
    public static String readCachedPhone(Context ctx) {
        String path = ctx.getExternalCacheDir().getAbsolutePath() + File.separator + "p";
        byte[] data = FileUtil.readFileContents(path);
        String phone = null;
        if (data != null && data.length > 0) {
            try {
                phone = new String(data, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return phone;
    }

    public static WalletInfo getWalletInfo(Context context) {
        if (wallet == null) {
            String data = context.getSharedPreferences("LG", Context.MODE_PRIVATE).getString("WALLETINFO", "");
            if (!TextUtils.isEmpty(data)) {
                wallet = new Gson().fromJson(data, WalletInfo.class);
            }
        }
        return wallet;
    }

    /**
     * Clears the in-memory copies so the getters read storage again; what they then return depends
     * on SessionCleaner.clear.
     */
    public static void clearSession() {
        user = null;
        token = null;
        imAccount = null;
        imSign = null;
        wallet = null;

        SessionCleaner.clear(ZalroLinApplication.getInstance());
    }

    public static void loginIm(TIMCallBack callback) {
        // Does nothing unless both the IM account and the signature are non-empty.
        if (!TextUtils.isEmpty(SessionManager.getImAccount()) && !TextUtils.isEmpty(SessionManager.getImSign())) {
            // Without a callback, the login result is only logged.
            if (callback == null) {
                callback = new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        AppLog.log("TIM login onError: " + code + "  ,  " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        AppLog.log("TIM login onSuccess");
                    }
                };

                TIMManager.getInstance().login(SessionManager.getImAccount(), SessionManager.getImSign(), callback);
            } else {
                TIMManager.getInstance().login(SessionManager.getImAccount(), SessionManager.getImSign(), callback);
            }
        }
    }

    public static Observable<ResultInfo<DriverQualificationsStatus>> requestDriverQualifications(boolean enterOnlineState) {
        Map<String, String> params = new HashMap<>();
        if (enterOnlineState) {
            // Sends state a0 when enterOnlineState is true and a6 otherwise, together with the
            // token.
            params.put("state", "a0");
        } else {
            params.put("state", "a6");
        }
        // The request runs on an IO thread and delivers its result on the Android main thread.
        return RetrofitManager.getInstance().getService(DriverApi.class)
                .updateCurrentState(SessionManager.getToken(), params)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
