/*
 * Application singleton that sets up networking, crash handling, the activity stack, logging, push
 * message handling and location once per process. It also offers lazy speech synthesis and the
 * login state to the rest of the app.
 */
package com.zalrolin.going.Application;

import android.app.Application;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.baidu.tts.client.SpeechSynthesizer;
import com.tencent.imsdk.TIMManager;
import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.alibrary.manager.ActivityStack;
import com.zalrolin.alibrary.manager.RetrofitManager;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.Service.PushMessageHandler;
import com.zalrolin.going.Tools.CrashHandler;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.manager.ServerUrl;

public class ZalroLinApplication extends Application {

    private static ZalroLinApplication instance;

    private AMapLocationClient locationClient;
    private SpeechSynthesizer speechSynthesizer;
    private PushMessageHandler pushMessageHandler;

    public static ZalroLinApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so getInstance returns null only before onCreate.
        instance = this;
        // ServerUrl is initialized before RetrofitManager because its base URL is read on the next
        // line.
        ServerUrl.init(this);
        RetrofitManager.init(this, ServerUrl.getBaseUrl(), true);
        CrashHandler.getInstance().init(this);
        ActivityStack.init(this);
        AppLog.setEnabled(true);
        pushMessageHandler = new PushMessageHandler(this);
        // Registered here and removed in onTerminate, using the same handler instance.
        TIMManager.getInstance().addMessageListener(pushMessageHandler);
        locationClient = new AMapLocationClient(this);
    }

    @Override
    public void onTerminate() {
        TIMManager.getInstance().removeMessageListener(pushMessageHandler);
        super.onTerminate();
    }

    public AMapLocationClient getLocationClient() {
        return locationClient;
    }

    /**
     * Created on first use and reused after that.
     */
    public SpeechSynthesizer getSpeechSynthesizer() {
        if (speechSynthesizer == null) {
            speechSynthesizer = new SpeechSynthesizer(this);
        }
        return speechSynthesizer;
    }

    /**
     * 权限拿到后初始化语音合成
     */
    public void setTtsInitialized() {
        // Only forces the lazy creation of the synthesizer.
        getSpeechSynthesizer();
    }

    /**
     * 语音播报，设置里关闭了语音或内容为空时不播报
     */
    public void speak(String text) {
        // The "isOpen" preference defaults to true, so speech stays on until a setting turns it
        // off.
        if (TextUtils.isEmpty(text)
                || !PreferenceHelper.getInstance(this).getBoolean("isOpen", true)) {
            return;
        }
        getSpeechSynthesizer().speak(text);
    }

    public boolean isLoggedIn() {
        return SessionManager.isLoggedIn();
    }
}
