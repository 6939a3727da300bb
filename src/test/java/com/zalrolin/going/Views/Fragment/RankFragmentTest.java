/*
 * Robolectric tests for RankFragment's WebView. They check which ranking URL it loads for the test
 * server and for the release setting. They check that its JavaScript bridge "a" hands out the
 * driver's token only while the started page is the ranking host over the expected scheme, and an
 * empty string otherwise. The WebView client callbacks are invoked by hand on the shadow WebView,
 * which records the URLs loaded but does not render pages. A full progress report is checked to
 * hide the loading label.
 */
package com.zalrolin.going.Views.Fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.Bean.Enum.UrlType;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.zalrolin.going.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RankFragmentTest {

    @Before
    public void setUp() {
        server();
        SessionManager.clearSession();
    }

    private FragmentActivity host(RankFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static String get(String url) throws Exception {
        // A plain GET through URL.openStream, read in 4 KB chunks and decoded as UTF-8;
        // try-with-resources closes the stream even if a read fails.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                out.write(b, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void loadsTheServersRankingPageAndHandsOnlyItTheToken() throws Exception {
        loginAs("13900000750");
        FragmentActivity activity = host(new RankFragment());
        WebView web = (WebView) activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);

        String url = shadow.getLastLoadedUrl();
        // The ranking page is the server root with the hash route and apptype=0.
        assertEquals(server().url() + "#/index_rankings?apptype=0", url);
        // The page itself is fetched directly, because the WebView only records the URL; it lists
        // the driver by the last four digits of the phone, with zero orders.
        assertTrue(get(url).contains("<li>司机0750 0单</li>"));
        // the page asks the JS bridge "a" for the driver's token
        shadow.getWebViewClient().onPageStarted(web, url, null);
        // The object registered as "a" is the fragment itself, and the token it gives depends on
        // the page last started.
        assertEquals(SessionManager.getToken(), ((RankFragment) shadow.getJavascriptInterface("a")).getToken());
        // a link on it leads to another site in the same view, which gets none
        shadow.getWebViewClient().onPageStarted(web, "http://wx.company.example/open/jkwxweb/index.jsp", null);
        // A page on another host gets an empty string, not null.
        assertEquals("", ((RankFragment) shadow.getJavascriptInterface("a")).getToken());

        shadow.getWebChromeClient().onProgressChanged(web, 100);
        // A progress of 100 hides the loading label.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_loading).getVisibility());
    }

    @Test
    public void theReleaseRankingPageLoadsOverHttpsAndACleartextPageOfItsHostGetsNoToken() {
        loginAs("13900000751");
        // The release choice is stored under the "url" preferences, key "ut", as the enum's
        // ordinal.
        PreferenceHelper.putInt(RuntimeEnvironment.getApplication(), "url", "ut", UrlType.RELEASE.ordinal());
        String server = System.getProperty("going.server");
        // Clearing going.server makes the fragment fall back to the release address; the finally
        // block puts the property back so other tests still reach the test server.
        System.clearProperty("going.server");
        FragmentActivity activity;
        try {
            activity = host(new RankFragment());
        } finally {
            System.setProperty("going.server", server);
        }
        WebView web = (WebView) activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);

        // The release ranking page is loaded over https.
        assertEquals("https://app.example/#/index_rankings?apptype=0", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageStarted(web, shadow.getLastLoadedUrl(), null);
        assertEquals(SessionManager.getToken(), ((RankFragment) shadow.getJavascriptInterface("a")).getToken());
        shadow.getWebViewClient().onPageStarted(web, "http://app.example/#/index_rankings?apptype=0", null);
        // The same host over http gets no token, so the token is tied to the scheme as well as the
        // host.
        assertEquals("", ((RankFragment) shadow.getJavascriptInterface("a")).getToken());
    }
}
