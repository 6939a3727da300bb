/*
 * For each start intent, fetches the app configuration through configApi, stores it in
 * ConfigManager, then downloads the share thumbnail the configuration names into the cache
 * directory and stores the local path of that file.
 */
package com.zalrolin.going.Service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.going.Base.subscriber.ResultInfoSubscriber;
import com.zalrolin.going.Bean.Response.AppConfig;
import com.zalrolin.going.api.service.AppConfigApi;
import com.zalrolin.going.manager.ConfigManager;

import java.io.File;

/**
 * 获取后台配置数据并下载分享缩略图
 */
public class LoadConfigService extends IntentService {

    /**
     * Typed as the interface from api.service but filled with the api2 implementation.
     */
    private AppConfigApi configApi = new com.zalrolin.going.api2.AppConfigApi();

    public LoadConfigService() {
        super("LoadConfigService");
    }

    /**
     * A null or empty URL does nothing. The file name keeps the slash found by lastIndexOf, so
     * ".../img/share.png" gives "/share.png".
     */
    private void downloadShareThumbnail(String imgUrl){
        if(!TextUtils.isEmpty(imgUrl)){
            String fileName = imgUrl.substring(imgUrl.lastIndexOf("/"),imgUrl.length());
            // The request is tagged with this service; success saves the downloaded file's
            // absolute path in ConfigManager, and failure is only logged.
            com.lzy.okgo.OkGo.<File>get(imgUrl).tag(this).execute(new FileCallback(getCacheDir().getAbsolutePath(),fileName) {
                @Override
                public void onSuccess(Response<File> response) {
                    String imgPath = response.body().getAbsolutePath();
                    ConfigManager.getInstance().saveShareImgPath(imgPath);
                }
                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                    AppLog.log(response.message());
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        configApi = null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The config is saved before the thumbnail download starts, so it stays stored even if the
        // download fails.
        configApi.fetchAppConfig().subscribe(new ResultInfoSubscriber<AppConfig>() {
            @Override
            public void onSuccess(AppConfig response) {
                ConfigManager.getInstance().saveAppConfig(response);
                String imgUrl = response.getShareThumbnail();
                downloadShareThumbnail(imgUrl);
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        });
    }
}
