/*
 * Shows a web page in a JavaScript-enabled WebView and lets that page call back into the activity.
 * start and startForResult put the title and address into the TITLE and URL extras. initView
 * configures the WebView through initWebView, then reads those extras and loads the address.
 * Through the bridge named "a", the page can open another instance of this screen and fetch a
 * share thumbnail, whose local path wechatShare later reads from thumbPath. The page can also ask
 * for the session token. pageUrl is written on each page start and read by getToken from the
 * bridge thread.
 */
package com.zalrolin.going.Views.Activity.Other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.R;
import com.zalrolin.going.Tools.SessionManager;
import com.zalrolin.going.Tools.ShareUtil;
import com.zalrolin.going.Views.dialog.ShareDialog;
import com.zalrolin.going.manager.ServerUrl;

/**
 * Shows a page in a WebView and exposes open, download, wechatShare and getToken
 * to its scripts under the name "a".
 */
@Order(R.layout.activity_webview)
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.tv_loading)
    TextView tv_loading;

    /**
     * Address from the URL extra, loaded once in initView.
     */
    private String url;
    /**
     * Local path of the last thumbnail that loaded successfully. It stays null until a download
     * succeeds, and a failed download leaves the earlier value in place.
     */
    private String thumbPath;
    /**
     * Address of the page currently loading, set in onPageStarted. It is volatile because getToken
     * reads it outside the UI thread.
     */
    private volatile String pageUrl;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, because it is cast before startActivityForResult is called.
     * Since finish always sets RESULT_OK, the caller receives that code whenever this screen
     * finishes.
     */
    public static void startForResult(Context context, String title, String url, int requestCode) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    private void setListeners() {
        ll_back.setOnClickListener(this);
    }


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initView(View view) {
        StatusBarHelper.setTranslucent(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // The clients, the JavaScript setting and the "a" bridge must be in place before loadUrl
        // runs, so they already apply to the first page.
        initWebView();
        String title = getIntent().getStringExtra("TITLE");
        tv_title.setText(title);
        setListeners();

        url = getIntent().getStringExtra("URL");

        webview.loadUrl(url);

    }

    @Override
    public Presenter createPresenter() {
        return null;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setAllowContentAccess(true);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setSavePassword(false);
        webview.getSettings().setSaveFormData(false);

        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returns the default answer, so links keep loading inside this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records each page address as its load begins. getToken compares this address's
                // host with the server host.
                pageUrl = url;
            }

        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AppLog.log("============onJsAlert url: " + url + "   message: " + message);
                // Confirms the alert at once and returns true, so no dialog is shown and the
                // script continues. The alert text only reaches the log.
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides the loading label the first time progress reaches 100. Nothing shows it
                // again on later navigations.
                if (newProgress == 100)
                    tv_loading.setVisibility(View.GONE);
            }
        });

        // Registers this activity as the page object "a". Only the methods marked
        // @JavascriptInterface can be called from scripts.
        webview.addJavascriptInterface(this, "a");

    }

    @JavascriptInterface
    public void open(String title, String url) {
        // Each call stacks a new WebViewActivity on top of this one, with the given title and
        // address.
        WebViewActivity.start(this, title, url);
    }

    @JavascriptInterface
    public void download(String url) {
        // Loads the thumbnail in the background. The result is only stored in thumbPath, so a
        // wechatShare call made before the callback runs uses the older value.
        ShareUtil.loadThumbnail(this, url, new ShareUtil.ThumbnailCallback() {
            @Override
            public void onThumbnailLoaded(String path) {
                thumbPath = path;
                AppLog.log("Download Share Thumbnail Image File Success " + path);
            }

            @Override
            public void onThumbnailFailed(String error) {
                AppLog.log("Download Share Thumbnail Image File Fail " + error);
            }
        });
    }

    @JavascriptInterface
    public void wechatShare(String title, String content, String url) {
        // Passes whatever thumbPath holds at call time, which is null if no download has succeeded
        // yet.
        ShareDialog.getInstance().showShareSheet(this, title, thumbPath, content, url, false);
    }

    @Override
    public void finish() {
        // Sets RESULT_OK on every exit path, including the back button, before the base finish
        // runs.
        setResult(RESULT_OK);
        super.finish();
    }

    @JavascriptInterface
    public String getToken() {
        // 只把 token 交给本应用服务器上的页面
        if (pageUrl == null || !Uri.parse(ServerUrl.getBaseUrl()).getHost().equals(Uri.parse(pageUrl).getHost())) {
            // Reached when no page has started yet or the hosts differ. For example, if the server
            // host is A and the page host is B, the script receives an empty string instead of the
            // token.
            return "";
        }
        String token = SessionManager.getToken();
        AppLog.log("=============  getToken");
        return token;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        webview.removeAllViews();
        webview.destroy();
        webview.clearCache(true);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history and consumes the key. With no history it
        // calls onBackPressed and then also passes the key to the base handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
