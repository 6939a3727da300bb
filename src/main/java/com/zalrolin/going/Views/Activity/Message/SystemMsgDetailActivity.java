/*
 * Shows one system message passed in the "SYSTEM_MESSAGE" extra, with title, time and source as
 * text and the HTML content in a WebView. initView sets up the WebView before loadMessage loads
 * the content, so the page client and the "imagelistner" JavaScript bridge are in place for the
 * first page. When a page finishes loading, a script makes every image fit the width and call the
 * bridge when clicked, which opens that image in a zoomable full-screen dialog. A message whose
 * flag is "0" is reported read through CommentPresenter, and the outcome is only logged.
 */
package com.zalrolin.going.Views.Activity.Message;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.zalrolin.alibrary.ControlerBase.MVP.Presenter;
import com.zalrolin.alibrary.Ui.ZoomImageView;
import com.zalrolin.alibrary.core.annotation.Order;
import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.alibrary.util.StatusBarHelper;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Base.BaseActivity;
import com.zalrolin.going.Bean.Response.SystemMessage;
import com.zalrolin.going.R;
import com.zalrolin.going.Ui.dialog.LayoutDialog;
import com.zalrolin.going.Views.contract.ListStatusView;
import com.zalrolin.going.presenter.CommentPresenter;

import java.nio.charset.Charset;
import java.util.Map;

@Order(R.layout.activity_system_msg_detail)
public class SystemMsgDetailActivity extends BaseActivity implements View.OnClickListener,
        ListStatusView {
    @Bind(R.id.ll_left)
    LinearLayout ll_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_msg_title)
    TextView tv_msg_title;
    @Bind(R.id.tv_msg_time)
    TextView tv_msg_time;
    @Bind(R.id.tv_msg_source)
    TextView tv_msg_source;
    @Bind(R.id.wv_content)
    WebView wv_content;

    /**
     * Set by loadMessage and read again by hideLoading.
     */
    private SystemMessage message;
    private CommentPresenter presenter;

    private void showImageDialog(final Context context, final String src) {

        final LayoutDialog dialog = new LayoutDialog(context, R.style.Dialog_Full_Screen,
                R.layout.dialog_touch_image_view);
        dialog.show();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ZoomImageView image = (ZoomImageView) dialog.findViewById(R.id.tiv_img);
        // Sources ending in "gif" are loaded as animated GIFs; all others get a listener that
        // shows a toast on failure and cancels the inherited loadingDialog.
        if (src.endsWith("gif")) {
            Glide.with(dialog.getContext()).load(src).asGif().into(image);
        } else {
            Glide.with(dialog.getContext()).load(src)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                         boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false in both callbacks leaves Glide's default handling of
                            // the target in place.
                            return false;
                        }
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            ToastUtils.showToast(getApplicationContext(), "资源加载异常");
                            loadingDialog.cancel();
                            return false;
                        }
                    }).into(image);
        }
    }

    private void markAsRead(String noticeId) {
        Map<String, String> params = new ArrayMap<>();
        // The single id is sent under the plural key noticeIds.
        params.put("noticeIds", noticeId);
        presenter.markRead(params);
    }

    private void initWebView() {
        // JavaScript must be enabled for the injected image script and the bridge to work.
        wv_content.getSettings().setJavaScriptEnabled(true);
        wv_content.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wv_content.getSettings().setLoadWithOverviewMode(true);
        wv_content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        wv_content.setHorizontalScrollBarEnabled(false);
        wv_content.setVerticalScrollBarEnabled(false);
        // Exposes ImageJsBridge to page scripts as window.imagelistner, the name that
        // injectImageClickScript calls.
        wv_content.addJavascriptInterface(new ImageJsBridge(this), "imagelistner");
        wv_content.setWebViewClient(new WebPageClient());
    }

    private void injectImageClickScript() {
        // Runs after each page load: every img gets maxWidth 100% and auto height, and a click
        // passes its src to openImage on the bridge.
        wv_content.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{       objs[i].style.maxWidth = '100%'; objs[i].style.height = 'auto';       objs[i].onclick=function()  " +
                "    {          window.imagelistner.openImage(this.src);      }  }" +
                "})()");
    }

    private void loadMessage() {
        message = (SystemMessage) getIntent().getSerializableExtra("SYSTEM_MESSAGE");
        // Without the extra there is nothing to show, so the screen closes and the return skips
        // all use of message.
        if (message == null)  {
            ToastUtils.showToast(this, "请重试！");
            finish();
            return;
        }
        tv_msg_title.setText(message.getTitle());
        tv_msg_time.setText(message.getTime());
        tv_msg_source.setText("来源：" + message.getSource());
        // The HTML is sent as base64 of its UTF-8 bytes with the "base64" encoding, so characters
        // such as '#' or '%' reach the WebView as content and are not read as URL syntax.
        wv_content.loadData(Base64.encodeToString(message.getContent().getBytes(Charset.forName("UTF-8")), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64");
        // Only a flag of "0" triggers the server call.
        if ("0".equals(message.getFlag())) {
            markAsRead(message.getNoticeid());
        }
    }

    private void bindListeners() {
        ll_back.setOnClickListener(this);
    }

    @Override
    public Presenter createPresenter() {
        presenter = new CommentPresenter();
        return presenter;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    protected void initView(View root) {
        StatusBarHelper.setStatusBar(this);
        tv_title.setText("消息详情");
        initWebView();
        bindListeners();
        loadMessage();
    }

    @Override
    public void showError(String msg) {
        // A failed read report is only logged; the user sees nothing.
        AppLog.log("消息阅读失败   " + msg);
    }

    @Override
    public void hideLoading() {
        // Reads message, so it depends on loadMessage having run and found the extra.
        AppLog.log("消息阅读成功   " + message.getTime() + "     " + message.getContent());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                onBackPressed();
                break;
        }
    }

    private class WebPageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The page is hidden while loading and shown again after the script has resized the
            // images, so images are not displayed at their unscaled size.
            wv_content.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            injectImageClickScript();
            wv_content.setVisibility(View.VISIBLE);
        }
    }

    public class ImageJsBridge {

        /**
         * The activity passed in by initWebView, used as the image dialog's context.
         */
        private Context context;

        public ImageJsBridge(Context context) {
            this.context = context;
        }

        /**
         * Only methods with this annotation can be called from page JavaScript on API 17 and
         * above.
         */
        @JavascriptInterface
        public void openImage(final String src) {
            // Bridge calls arrive on a WebView thread, not the main thread, so the dialog is shown
            // through runOnUiThread.
            SystemMsgDetailActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showImageDialog(context, src);
                }
            });
        }
    }

}
