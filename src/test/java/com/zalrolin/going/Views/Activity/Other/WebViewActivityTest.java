/*
 * Tests the in-app web page screen reached from the settings' about row: its title, start URL,
 * JavaScript setting and progress indicator, and the methods it gives page scripts through the
 * interface named "a". showing stands in for the WebView starting a page, and the token the
 * interface returns afterwards depends on that page's host. The last test drives the script
 * methods that open a new page, download a thumbnail into the cache and show the share sheet,
 * checking each result.
 */
package com.zalrolin.going.Views.Activity.Other;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Views.Activity.Person.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Before
    public void setUp() {
        server();
    }

    /** The page the settings' "关于" row opens. */
    private static WebViewActivity about() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rl_about);
        return Robolectric.buildActivity(WebViewActivity.class, waitForStart(settings, WebViewActivity.class)).setup().get();
    }

    private static ShadowWebView web(WebViewActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview));
    }

    private static byte[] download(String url) throws Exception {
        // Reads the stream in 8 KB chunks until read returns -1, and try-with-resources closes it
        // even when a read fails.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    @Test
    public void showsThePageWithItsTitleAndScriptsEnabled() {
        loginAs("13900000670");
        WebViewActivity a = about();
        assertEquals("关于ExampleCo", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://wx.company.example/open/jkwxweb/index.jsp", web(a).getLastLoadedUrl());
        assertTrue(((WebView) a.findViewById(R.id.webview)).getSettings().getJavaScriptEnabled());
        // The script interface is the activity itself, so page scripts call methods on the screen
        // they are shown in.
        assertSame(a, web(a).getJavascriptInterface("a"));

        // A progress of 100 is treated as fully loaded, so the loading label is hidden.
        web(a).getWebChromeClient().onProgressChanged((WebView) a.findViewById(R.id.webview), 100);
        assertEquals(View.GONE, a.findViewById(R.id.tv_loading).getVisibility());
    }

    /** The WebView starts showing this page (the first one it was given, or one a link leads to). */
    private static WebViewActivity showing(WebViewActivity a, String url) {
        web(a).getWebViewClient().onPageStarted((WebView) a.findViewById(R.id.webview), url, null);
        // The token is decided when onPageStarted runs for a URL, so callers read it through the
        // interface only after this call.
        return (WebViewActivity) web(a).getJavascriptInterface("a");
    }

    @Test
    public void onlyPagesOfTheAppsServerGetTheToken() {
        loginAs("13900000672");
        WebViewActivity a = about();
        WebViewActivity js = showing(a, web(a).getLastLoadedUrl());
        assertEquals("", js.getToken());

        js.open("排行榜", server().url() + "#/index_rankings?apptype=0");
        WebViewActivity ranking = Robolectric.buildActivity(WebViewActivity.class, waitForStart(a, WebViewActivity.class)).setup().get();
        // The token has to be non-empty, otherwise the equality on the next line would also pass
        // when no token was handed out at all.
        assertFalse(SessionManager.getToken().isEmpty());
        assertEquals(SessionManager.getToken(), showing(ranking, web(ranking).getLastLoadedUrl()).getToken());

        // a link on it leads to another site in the same view
        assertEquals("", showing(ranking, "http://wx.company.example/open/jkwxweb/index.jsp").getToken());
    }

    @Test
    public void itsScriptsOpenPagesAndShareWithADownloadedThumbnail() throws Exception {
        loginAs("13900000671");
        WebViewActivity a = about();
        WebViewActivity js = (WebViewActivity) web(a).getJavascriptInterface("a");

        js.open("活动", server().url() + "files/share.png");
        Intent opened = waitForStart(a, WebViewActivity.class);
        assertEquals("活动", opened.getStringExtra("TITLE"));
        assertEquals(server().url() + "files/share.png", opened.getStringExtra("URL"));

        js.download(server().url() + "files/share.png");
        // The thumbnail is saved in the cache directory under today's date in yyyyMMdd form
        // followed by the file's own name, so a run that crosses midnight would look for the wrong
        // file.
        File thumb = new File(a.getCacheDir(), new SimpleDateFormat("yyyyMMdd").format(new Date()) + "share.png");
        waitFor(thumb::exists);
        // Compared with a fresh download of the same URL, so the cached file has to hold exactly
        // the server's bytes.
        assertArrayEquals(download(server().url() + "files/share.png"), Files.readAllBytes(thumb.toPath()));

        js.wechatShare("一起出行", "注册即可乘车", server().url());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The share sheet opened by a script hides its SMS option.
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_sms).getVisibility());
    }
}
