/*
 * Shares a webpage to WeChat through the Tencent open SDK, with the content taken either from the
 * remote AppConfig or from explicit arguments. The config path needs a local thumbnail file. If
 * the path stored in ConfigManager is empty or its file is missing, it downloads the config's
 * thumbnail URL into the cache directory with OkGo and saves the new path back. Only after that
 * does it build the message. Both senders decode the image with BitmapUtils at 200 by 200, attach
 * its bytes, stamp the request with the current time and send it for the given scene.
 */
package com.zalrolin.going.Tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zalrolin.alibrary.util.BitmapUtils;
import com.zalrolin.alibrary.log.AppLog;
import com.zalrolin.alibrary.util.ToastUtils;
import com.zalrolin.going.Bean.Response.AppConfig;
import com.zalrolin.going.manager.ConfigManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareUtil {

    public static void shareAppWithConfig(final Context context, final int scene) {

        // Without config it shows a toast, starts a config refresh and gives up, so the user has
        // to trigger sharing again once config arrives.
        final AppConfig config = ConfigManager.getInstance().getAppConfig();
        if (config == null) {
            ToastUtils.showToast(context, "配置错误,请稍后重试");
            ConfigManager.getInstance().startConfigService();
            return;
        }

        String imagePath = ConfigManager.getInstance().getShareImgPath();
        String imgUrl = config.getShareThumbnail();
        // Checked before the local file, so a missing thumbnail URL aborts even when a cached
        // image exists.
        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtils.showToast(context, "配置错误,请重试");
            return;
        }
        // When the download path is taken, this method returns at once and the share happens later
        // in the callback, or not at all if the download fails.
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            loadThumbnail(context, imgUrl, new ThumbnailCallback() {
                @Override
                public void onThumbnailLoaded(String imgPath) {
                    // Must run before sharing, because shareWebpageWithConfig rereads the path
                    // from ConfigManager instead of receiving imgPath.
                    ConfigManager.getInstance().saveShareImgPath(imgPath);
                    shareWebpageWithConfig(context, scene, config);
                }

                @Override
                public void onThumbnailFailed(String info) {
                    ToastUtils.showToast(context, info);
                }
            });
            return;
        }
        shareWebpageWithConfig(context, scene, config);
    }


    public static void loadThumbnail(Context context, String imgUrl, final ThumbnailCallback callback) {
        // With an empty URL nothing is requested and neither callback fires, so the caller gets no
        // answer.
        if (!TextUtils.isEmpty(imgUrl)) {
            AppLog.log("加载缩略图  " + imgUrl);
            String dateFormat = new SimpleDateFormat("yyyyMMdd").format(new Date());
            // Takes the text after the last slash, e.g. ".../img/logo.png" gives "logo.png"; a URL
            // with no slash gives lastIndexOf -1, so the whole URL is used.
            String imageName = imgUrl.substring(imgUrl.lastIndexOf("/")+1 , imgUrl.length());
            // The yyyyMMdd prefix gives the same URL the same file name within one day and a new
            // name the next day.
            imageName = dateFormat + imageName;

            // Download the thumbnail into the cache directory, tagged with the context
            com.lzy.okgo.OkGo.<File>get(imgUrl).tag(context)
                    .execute(new com.lzy.okgo.callback.FileCallback(context.getCacheDir().getAbsolutePath(), imageName) {
                @Override
                public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                    String imgPath = response.body().getAbsolutePath();
                    // A null callback is allowed; the file is still downloaded, but nobody learns
                    // the path.
                    if (callback != null) {
                        callback.onThumbnailLoaded(imgPath);
                    }
                }

                @Override
                public void onError(com.lzy.okgo.model.Response<File> response) {
                    super.onError(response);
                    AppLog.log(response.message());
                    if (callback != null) {
                        callback.onThumbnailFailed("加载缩略图失败，请重试");
                    }
                }
            });
        }
    }

    public static void shareWebpage(Context context, String webUrl, String sharedImgPath
            , String title, String description, final int scene) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webUrl;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;

        // Here the thumbnail is optional: an empty path or a missing file sends the message
        // without thumbData.
        if (!TextUtils.isEmpty(sharedImgPath) && new File(sharedImgPath).exists()) {
            Bitmap thumbBmp = BitmapUtils.decodeThumbnail(sharedImgPath, 200, 200);
            msg.thumbData = BitmapUtils.bitmapToBytes(thumbBmp);
            thumbBmp.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond clock serves as transaction id, so two requests sent in the same
        // millisecond would share it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        // A new API object is created and registered on every share.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        wxApi.sendReq(req);
    }

    private static void shareWebpageWithConfig(Context context, final int scene, AppConfig config) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = config.getSharelinkUrl();
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = config.getShareTitle();
        msg.description = config.getShareContent();

        // No existence check here; it relies on shareAppWithConfig having confirmed or downloaded
        // the file first.
        String imgPath = ConfigManager.getInstance().getShareImgPath();
        Bitmap thumbBmp = BitmapUtils.decodeThumbnail(imgPath, 200, 200);
        msg.thumbData = BitmapUtils.bitmapToBytes(thumbBmp);
        thumbBmp.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        wxApi.sendReq(req);
    }


    /**
     * For a non-empty URL, one of these is called: the loaded method with the saved file's
     * absolute path, or the failed method with a message ready to show the user.
     */
    public interface ThumbnailCallback {

        void onThumbnailLoaded(String imgPath);

        void onThumbnailFailed(String info);
    }
}
