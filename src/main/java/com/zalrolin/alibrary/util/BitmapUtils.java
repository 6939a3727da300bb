/*
 * Decodes an image file into a thumbnail of exact size, and encodes bitmaps as JPEG bytes.
 */
package com.zalrolin.alibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import com.zalrolin.alibrary.log.AppLog;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    public static Bitmap decodeThumbnail(String imagePath, int thumbnailWidth, int thumbnailHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int h = options.outHeight;
        int w = options.outWidth;
        // The sample size is the smaller of the two integer ratios, with a floor of 1, so both
        // decoded sides stay at least the target size. For example, a 4000x3000 file with a
        // 200x200 target gives ratios 20 and 15, so inSampleSize is 15, which the decoder may
        // round down to a power of two.
        int beWidth = w / thumbnailWidth;
        int beHeight = h / thumbnailHeight;
        int beResult = beWidth < beHeight ? beWidth : beHeight;
        options.inSampleSize = beResult > 0 ? beResult : 1;
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(imagePath, options);
        // extractThumbnail then center-crops to exactly the requested size and recycles the
        // intermediate bitmap.
        return ThumbnailUtils.extractThumbnail(bm, thumbnailWidth,
                thumbnailHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] bytes = stream.toByteArray();
        AppLog.log("Bitmap toByteArray size " + bytes.length);
        return bytes;
    }
}
