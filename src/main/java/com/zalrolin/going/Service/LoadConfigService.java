package com.zalrolin.going.Service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.d.a.c.c;
import com.d.a.i.d;
import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.going.Base.subscriber.ResultInfoSubscriber;
import com.zalrolin.going.Bean.Response.AppConfig;
import com.zalrolin.going.api.AppConfigApiImp;
import com.zalrolin.going.api.service.AppConfigApi;
import com.zalrolin.going.manager.ConfigManager;

import java.io.File;

/**
 * 获取后台配置数据并下载分享缩略图
 */
public class LoadConfigService extends IntentService {

    private AppConfigApi configApi = new AppConfigApiImp();

    public LoadConfigService() {
        super("LoadConfigService");
    }

    private void downloadShareThumbnail(String imgUrl){
        if(!TextUtils.isEmpty(imgUrl)){
            String fileName = imgUrl.substring(imgUrl.lastIndexOf("/"),imgUrl.length());
            com.d.a.a_2.a(imgUrl).a(this).a(new c(getCacheDir().getAbsolutePath(),fileName) {
                @Override
                public void a(d<File> fileD) {
                    String imgPath = fileD.b().getAbsolutePath();
                    ConfigManager.getInstance().saveShareImgPath(imgPath);
                }
                @Override
                public void b(d<File> response) {
                    super.b(response);
                    AppLog.log(response.a());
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
        configApi.fetchAppConfig().b(new ResultInfoSubscriber<AppConfig>() {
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
