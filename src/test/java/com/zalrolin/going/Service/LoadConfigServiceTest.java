package com.zalrolin.going.Service;

import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.Bean.Response.AppConfig;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Main.MainActivity_new;
import com.zalrolin.going.manager.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoadConfigServiceTest {

    private Application app;

    @Before
    public void setUp() {
        server();
        SessionManager.clearSession();
        app = RuntimeEnvironment.getApplication();
    }

    /** Runs the LoadConfigService that was started (IntentService: onHandleIntent on its worker thread). */
    private void runStartedService() {
        // Robolectric records started services without running them, so the intent is taken from
        // that queue and the service is built by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LoadConfigService.class.getName(), started.getComponent().getClassName());
        // startCommand hands the intent over for onHandleIntent, which runs off the test thread;
        // hence the wait below.
        Robolectric.buildIntentService(LoadConfigService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void theConfigIsLoadedAtLoginAndSavedWithItsThumbnail() throws Exception {
        loginAs("13900000720");
        runStartedService();
        // An empty path means the thumbnail is not saved yet, so this waits until one appears.
        waitFor(() -> !ConfigManager.getInstance().getShareImgPath().isEmpty());

        AppConfig config = ConfigManager.getInstance().getAppConfig();
        assertTrue(config.getSharelinkUrl().startsWith(server().url() + "share/"));
        assertTrue(config.getGreet().endsWith("好"));
        // kept for the next start (fastjson): the home reads its greeting and ads from here
        assertTrue(PreferenceHelper.getString(app, "config", "app_config").contains(config.getSharelinkUrl()));
        byte[] served;
        // Fetches the thumbnail again from its URL so the saved file can be checked against it
        // byte for byte.
        try (InputStream in = new URL(config.getShareThumbnail()).openStream()) {
            served = readAll(in);
        }
        assertArrayEquals(served, Files.readAllBytes(new File(ConfigManager.getInstance().getShareImgPath()).toPath()));

        // Starting the home screen with the config in place should make it speak the greeting
        // through TextToSpeech.
        Robolectric.buildActivity(MainActivity_new.class).setup();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertTrue(shadowOf(tts).getSpokenTextList().contains(config.getGreet()));   // the home greets with it
    }

    @After
    public void tearDown() {
        ConfigManager.getInstance().saveAppConfig(null);   // the next tests start with no config
    }

    /**
     * Reads the stream to its end in 4096-byte chunks; read returns -1 only at the end.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }
}
