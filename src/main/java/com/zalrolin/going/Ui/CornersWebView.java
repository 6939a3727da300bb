/*
 * WebView that clips its drawing to a rounded rectangle with a 10dp corner radius.
 */
package com.zalrolin.going.Ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.webkit.WebView;

/**
 * 圆角WebView
 */
public class CornersWebView extends WebView {

    private float radius;
    private Path clipPath = new Path();
    private RectF rect = new RectF();

    public CornersWebView(Context context) {
        this(context, null);
    }

    public CornersWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 10 dp to pixels once, at construction; e.g. at density 3.0 this gives 30 px.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 圆角区域跟随滚动位置
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        // The canvas arrives translated by the scroll offset, so the clip rect must be shifted by
        // it too, or the rounded corners would scroll away with the content.
        rect.set(scrollX, scrollY, scrollX + getWidth(), scrollY + getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw so the page content itself is cut at the
        // corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
