/*
 * ImageView that pinch-zooms by scaling the whole view between 1x and 4x. Once a second finger
 * appears, it sends the base class a cancelled copy of each event, so a pinch is not also counted
 * as a tap.
 */
package com.zalrolin.alibrary.Ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放的ImageView
 */
public class ZoomImageView extends ImageView {

    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 4.0f;

    private ScaleGestureDetector scaleDetector;
    private float scale = MIN_SCALE;
    private boolean scaling = false;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Multiplies the running scale by the gesture factor and clamps it, e.g. 3.5 times
                // 1.5 gives 5.25, which is held at 4.
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first so it can track the pinch.
        scaleDetector.onTouchEvent(event);
        // Each new gesture starts as a plain touch again; once a second pointer shows up, the flag
        // stays on until the next down.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scaling = false;
        }
        if (event.getPointerCount() > 1) {
            scaling = true;
        }
        if (scaling) {
            // 缩放手势不再当作点击
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            // The copy came from obtain, so it is recycled here after use.
            cancel.recycle();
        } else {
            super.onTouchEvent(event);
        }
        return true;
    }
}
