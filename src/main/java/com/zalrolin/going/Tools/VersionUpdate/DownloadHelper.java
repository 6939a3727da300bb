/*
 * Downloads a file through the system DownloadManager into the root of external storage. If
 * setting up the download throws, it falls back to opening the URL with ACTION_VIEW. Each call
 * overwrites the public static id and path fields, so only the latest download is tracked.
 * Notification visibility follows UpdateDialogBuilder.showNotification.
 */
package com.zalrolin.going.Tools.VersionUpdate;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class DownloadHelper {
    private static final String TAG = DownloadHelper.class.getSimpleName();

    /**
     * Stays -1 until a download is enqueued successfully.
     */
    public static long downloadId = -1;

    public static String downloadPath;

    public  static void openUrl(Context context,String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    };
    public  static  void  download(Context mContext ,String url,String fileName,String desc){
        // An empty URL returns at once and leaves downloadId and downloadPath unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            Uri uri = Uri.parse(url);
            DownloadManager downloadManager =
                    (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);

            request.setVisibleInDownloadsUi(true);
            request.setTitle(desc);
            // When showNotification is true, the DownloadManager's default notification visibility
            // applies.
            if (!UpdateDialogBuilder.showNotification) {
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            }


            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 设置存储目录
                downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + fileName;
                // Removes any earlier file of the same name before enqueueing; the boolean result
                // is ignored.
                deleteFile(downloadPath);



                request.setDestinationUri(Uri.fromFile(new File(downloadPath)));

            } else {
                // Without mounted external storage it logs and returns with no browser fallback,
                // leaving downloadId unchanged.
                Log.i(TAG, "没有SD卡");
                return;
            }
            downloadId = downloadManager.enqueue(request);

        } catch (Exception e) {
            e.printStackTrace();
            openUrl(mContext,url);
        }

        
    }
    private static  boolean deleteFile(String path){
        return new File(path).delete();


    }
}
