/*
 * Shows the rankings web page in a WebView and exposes two JavaScript methods to it. initWebView
 * configures the view, picks the page URL from a stored environment setting or a system property
 * override, records that URL's host and scheme, and loads it. The WebViewClient records each page
 * that starts loading in pageUrl. getToken checks that page against the recorded host and scheme
 * before handing out the session token. The loading label hides when progress reaches 100, and
 * onDestroy tears the WebView down.
 */
package com.zalrolin.going.Views.Fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.AFragment;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.alibrary.util.PreferenceHelper;
import com.zalrolin.going.Bean.Enum.UrlType;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Ui.CornersWebView;
import com.zalrolin.going.Views.Activity.Other.WebViewActivity;

@Order(R.layout.fragment_rank)
public class RankFragment extends AFragment {

    @Bind(R.id.webview)
    CornersWebView webview;
    @Bind(R.id.tv_loading)
    TextView tv_loading;
    private String host;
    private String scheme;
    /**
     * Written by the WebView client when a page starts and read by getToken, which the WebView
     * calls from a background thread; hence volatile.
     */
    private volatile String pageUrl;

    @Override
    public Presenter createPresenter() {
        // This fragment uses no presenter.
        return null;
    }

    @Override
    protected void initView(View view) {
        initWebView();
    }

    @SuppressLint("AddJavascriptInterface")
    private void initWebView() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAllowContentAccess(true);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setAppCacheEnabled(false);
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records the page now loading, so getToken checks the current page rather than
                // the first one.
                pageUrl = url;
            }
        });
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    tv_loading.setVisibility(View.GONE);
                }
            }
        });
        // Exposes getToken and open to page scripts under the name a.
        webview.addJavascriptInterface(this, "a");
        // The stored ordinal picks the environment; when nothing is stored, it defaults to
        // TEST_OUTER's ordinal.
        int type = PreferenceHelper.getInt(getActivity(), "url", "ut", UrlType.TEST_OUTER.ordinal());
        UrlType ut = UrlType.getByOrigin(type);

        String url;
        // Every environment gets the same ranking route and apptype=0 query on its own base. The
        // default branch uses the TEST_OUTER base.
        switch (ut){
            case DEV: url = "https://192.168.1.33:8080" + "/#/index_rankings" + "?apptype=0"; break;
            case TEST_INTER: url = "https://192.168.1.101:8089" + "/#/index_rankings" + "?apptype=0"; break;
            case TEST_OUTER: url = "https://test.example:53648" + "/#/index_rankings" + "?apptype=0"; break;
            case RELEASE: url = "https://app.example" + "/#/index_rankings" + "?apptype=0"; break;
            default: url = "https://test.example:53648" + "/#/index_rankings" + "?apptype=0"; break;
        }

        // going.server 指向本机的替身服务器（同 ServerUrl）
        if (System.getProperty("going.server") != null) {
            // The property value is joined directly to the route, with no separator added, and
            // replaces whichever environment URL was chosen.
            url = System.getProperty("going.server") + "#/index_rankings" + "?apptype=0";
        }
        // The host and scheme of the URL actually loaded are the reference that getToken compares
        // later pages against.
        host = Uri.parse(url).getHost();
        scheme = Uri.parse(url).getScheme();
        webview.loadUrl(url);
        AppLog.log("==========  ranking url: "+ url);
    }

    @JavascriptInterface
    public String getToken(){
        // 只把 token 交给排行榜所在服务器上、同一协议的页面
        if (pageUrl == null || !host.equals(Uri.parse(pageUrl).getHost()) || !scheme.equals(Uri.parse(pageUrl).getScheme())) {
            // A call made before any page has started loading, from another host, or over another
            // scheme gets an empty string instead of the token.
            return "";
        }
        return SessionManager.getToken();
    }

    @JavascriptInterface
    public void open(String userId, String iconUrl){
        // Called from page script with a user id and an icon URL, both passed on unchanged to
        // WebViewActivity.
        WebViewActivity.start(getActivity(), userId, iconUrl);
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before super.onDestroy runs.
        webview.removeAllViews();
        webview.destroy();
        super.onDestroy();
    }
}
