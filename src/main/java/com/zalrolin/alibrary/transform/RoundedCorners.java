/*
 * Glide transformation that redraws a bitmap at its own size onto a pooled or new ARGB_8888
 * bitmap, clipped to a rectangle with rounded corners. The corner radius, in bitmap pixels, is
 * fixed at construction. The requested output size is ignored and a null source gives null.
 */
package com.zalrolin.alibrary.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCorners extends BitmapTransformation {

    /**
     * Used as both the horizontal and vertical corner radius. For example, 20 gives each corner of
     * a 200x100 image a 20-pixel arc.
     */
    private float radius;

    public RoundedCorners(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Reuses a pooled bitmap matching the source's size when available, otherwise allocates
        // one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // The rectangle covers the whole bitmap, so only the corner areas are left undrawn.
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    /**
     * The id is the class name alone and does not include radius.
     */
    @Override
    public String getId() {
        return this.getClass().getName();
    }
}
