/*
 * Glide transformation that cuts a region sized from the screen out of a bitmap, centered
 * horizontally and starting 10 pixels from the top. The screen size comes from DisplayUtils and is
 * rescaled by SizeUtils; if the cut cannot be made, the source is returned unchanged.
 */
package com.zalrolin.alibrary.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.zalrolin.alibrary.util.DisplayUtils;
import com.zalrolin.alibrary.util.SizeUtils;

public class ScreenCrop extends BitmapTransformation {

    private Context context;

    public ScreenCrop(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropToScreen(pool, toTransform);
    }

    private Bitmap cropToScreen(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        final Point point = DisplayUtils.getScreenSize(context);
        final Point newPoint = SizeUtils.getScaledSize(point.x, point.y);
        try {
            // For a 1080-wide source and a scaled width of 720, the cut starts at x = 180. A
            // region past the source's edges makes createBitmap throw IllegalArgumentException,
            // which falls back to the source.
            Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - newPoint.x) / 2, 10, newPoint.x, newPoint.y, null, false);
            if (result != null) {
                return result;
            }
        } catch (Exception e) {
            return source;
        }
        return source;
    }

    /**
     * The id is the class name alone, so the screen size is not part of it.
     */
    @Override
    public String getId() {
        return this.getClass().getName();
    }
}
