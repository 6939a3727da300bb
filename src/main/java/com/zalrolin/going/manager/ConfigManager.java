/*
 * Keeps the app configuration in memory and mirrors it to preferences as fastjson text so it
 * survives restarts, and stores a share image path alongside it. A lazily created single instance
 * loads the saved config in its constructor; saveAppConfig updates both copies, and getAppConfig
 * rereads preferences while the in-memory copy is null. isLogOpen and getGreet read only the
 * in-memory field.
 */
package com.zalrolin.going.manager;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.Application.ZalroLinApplication;
import com.zalrolin.going.Bean.Response.AppConfig;
import com.zalrolin.going.Service.LoadConfigService;

public class ConfigManager {
    private static ConfigManager instance;
    private AppConfig appConfig;

    private ConfigManager() {
        // At construction appConfig is null, so this reads the saved JSON; if nothing was saved it
        // stays null.
        appConfig = getAppConfig();
    }


    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public void saveAppConfig(AppConfig config) {
        appConfig = config;
        PreferenceHelper.putString(ZalroLinApplication.getInstance(), "config", "app_config", JSON.toJSONString(config));
    }

    public void saveShareImgPath(String path) {
        PreferenceHelper.putString(ZalroLinApplication.getInstance(), "config", "share_img_path", path);
    }

    public AppConfig getAppConfig() {
        if (appConfig == null) {
            String json = PreferenceHelper.getString(ZalroLinApplication.getInstance(), "config", "app_config");
            if (!TextUtils.isEmpty(json)) {
                appConfig = JSON.parseObject(json, AppConfig.class);
            }
        }
        return appConfig;
    }

    public boolean isLogOpen() {
        // Only the exact string "1" turns logging on, and writing "1".equals first also covers a
        // null value.
        return appConfig != null && "1".equals(appConfig.getLogOpen());
    }

    public String getGreet() {
        return appConfig == null? "" : appConfig.getGreet();
    }

    public String getShareImgPath() { return PreferenceHelper.getString(ZalroLinApplication.getInstance(), "config", "share_img_path"); }

    public void startConfigService() {
        ZalroLinApplication.getInstance().startService(new Intent(ZalroLinApplication.getInstance(), LoadConfigService.class));
    }
}
