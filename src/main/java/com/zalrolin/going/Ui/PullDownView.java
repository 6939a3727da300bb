/*
 * Draws a coloured panel with a tab hanging below it and lets the user drag the tab down; crossing
 * a limit counts as a confirmed pull. onMeasure derives the tab size, the drag limit and the touch
 * area from the view size. onTouchEvent turns finger movement into pullOffset, and onDraw
 * stretches the panel by pullOffset and grows the headline text with it. animateBack returns
 * pullOffset to 0; after a confirmed pull it also shows the release colour and calls onRefreshDone
 * at the end, while onRefresh is called as the limit is crossed.
 */
package com.zalrolin.going.Ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zalrolin.going.R;

public class PullDownView extends View {
    private Paint bgPaint;
    private float viewWidth, viewHeight, custom_height = 0, headWidth = 0, arrowSize = 0, pullOffset = 0, pullLimit;
    /**
     * Fraction of finger movement applied to pullOffset: a 100 px drag moves the panel 70 px.
     */
    private float dragRatio = 0.7f;
    private float textSize = 50, maxTextSize = 80, smallTextSize = 25;
    private Paint textPaint;
    private RectF touchRect;
    /**
     * Lets only one return animation run at a time; cleared when the offset reaches 0.
     */
    private boolean animating = false;
    private String pullColor = "#ff755d";
    private String releaseColor = "#75ca85";
    private ValueAnimator animator;
    private PullListener listener;
    float touchStartY = 0;
    private boolean showPullText = false, touching = false;
    private String loadingText = "加载中...";
    private String pullingText = "正在拉...";
    private Bitmap icon;

    public interface PullListener {
        void onRefresh();

        void onRefreshDone();
    }


    public PullDownView(Context context) {
        this(context, null);
    }

    public PullDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    private void initPaints() {
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.parseColor(pullColor));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(textSize);
        textPaint.setColor(getResources().getColor(android.R.color.white));

        icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ju_icon);
    }

    /**
     * Animates pullOffset, truncated to int, down to 0 over time ms, and stops touch tracking at
     * once. With changeColor the panel turns to the release colour and onRefreshDone fires when 0
     * is reached. Either way, the pull colour is restored at 0.
     */
    private void animateBack(long time, final boolean changeColor) {
        if (!animating) {
            animating = true;
            touching = false;
            showPullText = false;
            if (changeColor) {
                bgPaint.setColor(Color.parseColor(releaseColor));
            }
            animator = ValueAnimator.ofInt((int) pullOffset, 0);
            animator.setDuration(time);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    pullOffset = ((int) animation.getAnimatedValue());
                    if (pullOffset == 0) {
                        animating = false;
                        bgPaint.setColor(Color.parseColor(pullColor));
                        if (changeColor) {
                            if(listener!=null){
                                listener.onRefreshDone();
                            }
                        }
                    }
                    invalidate();
                }
            });
            animator.start();
        }
    }

    private void drawCenteredText(Canvas canvas, String text, RectF rect, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float x = (rect.right + rect.left) / 2.0f - (bounds.right - bounds.left) / 2;
        float y = (rect.bottom + rect.top - bounds.bottom - bounds.top) / 2.0f;
        canvas.drawText(text, x, y, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentHeight = viewHeight / 4 + pullOffset;
        // At rest the panel is a quarter of the height but no taller than 160 px. Once pulled, the
        // 160 px cap no longer applies.
        if (pullOffset == 0 && contentHeight > 160) {
            contentHeight = 160;
        }
        RectF bgRect = new RectF(0, 0, viewWidth, contentHeight);
        canvas.drawRoundRect(bgRect, 6, 6, bgPaint);
        RectF textRect = new RectF(0, 0, viewWidth, contentHeight);
        // Headline size grows with pull progress up to maxTextSize. With textSize 50, half of
        // pullLimit gives 75, and the full limit would give 100, which is capped to 80.
        float textSizeNow = textSize * (pullOffset / pullLimit + 1) > maxTextSize ? maxTextSize : textSize * (pullOffset / pullLimit + 1);
        textPaint.setTextSize(textSizeNow);

        drawCenteredText(canvas, showPullText ? pullingText : loadingText, textRect, textPaint);

        Path path = new Path();
        // Tab outline: it starts 2 px above the panel's bottom so it overlaps the panel, then
        // steps down and in by arrowSize on each side. The result is a trapezoid headWidth wide at
        // the top and headWidth - 2 * arrowSize at the bottom.
        path.moveTo((viewWidth - headWidth) / 2, contentHeight - 2);
        path.rLineTo(arrowSize, arrowSize);
        path.rLineTo(headWidth - 2 * arrowSize, 0);
        path.rLineTo(arrowSize, -arrowSize);
        path.close();
        canvas.drawPath(path, bgPaint);

        // Starts as an arrowSize square just below the panel, one arrowSize in from the tab's left
        // edge.
        RectF predictRect = new RectF();

        predictRect.left = (viewWidth - headWidth) / 2 + arrowSize;
        predictRect.top = contentHeight;
        predictRect.right = predictRect.left + arrowSize;
        predictRect.bottom = predictRect.top + arrowSize;

        RectF actualRect = new RectF(predictRect);
        Rect bounds = new Rect();
        textPaint.setTextSize(smallTextSize);
        textPaint.getTextBounds(loadingText, 0, loadingText.length(), bounds);
        // padding is the distance from the square's bottom to the baseline that would centre the
        // small text in it, so the inset square ends on that baseline. With top 100, size 30 and
        // text bounds -10..2, the baseline is 119 and padding is 11. After the inset and the shift
        // left by 11, the icon covers 111 to 119.
        float padding = (predictRect.bottom + predictRect.top - bounds.bottom - bounds.top) / 2;
        padding = predictRect.bottom - padding;
        predictRect.inset(padding, padding);
        predictRect.offset(-padding, 0);

        // The hint text box starts from the unshrunk square shifted 5 px right, then is widened to
        // the tab's right edge less arrowSize.
        actualRect.offset(5, 0);
        canvas.drawBitmap(icon, null, predictRect, null);

        actualRect.right = viewWidth / 2 + headWidth / 2 - arrowSize;

        drawCenteredText(canvas, "下拉放弃订单", actualRect, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // A custom height replaces the measured height for all drawing and drag geometry, but not
        // for the size reported to the parent.
        if (custom_height > 0) {
            viewHeight = custom_height;
        }
        headWidth = viewWidth * 0.4f;
        arrowSize = headWidth * 0.15f;
        smallTextSize = arrowSize / 1.5f;
        // At the limit, a quarter of the height plus pullLimit plus arrowSize equals viewHeight,
        // so the tab's bottom meets the view's bottom. For a 1000 × 800 px view, headWidth is 400,
        // arrowSize 60 and pullLimit 540.
        pullLimit = viewHeight - viewHeight / 4 - arrowSize;
        touchRect = new RectF((viewWidth - headWidth) / 2, viewHeight / 4, (viewWidth + headWidth) / 2, viewHeight / 4 + arrowSize);
        // The touch area is the tab at its uncapped rest position, grown by 60 px on every side;
        // for the example above it runs from 240,140 to 760,320.
        touchRect.inset(-60, -60);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                if (touchRect.contains(event.getX(), event.getY())) {
                    touching = true;
                    showPullText = true;
                } else {
                    // Refusing the down event outside the tab area stops the rest of the gesture
                    // from reaching this view.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touching) {
                    return false;
                }
                if (animating) {
                    super.onTouchEvent(event);
                }
                float end = event.getY();
                // Movement is applied step by step from the last event's y, so upward drags shrink
                // the offset, which is then kept within 0..pullLimit.
                pullOffset += (end - touchStartY) * dragRatio;
                touchStartY = end;
                invalidate();
                if (pullOffset < 0) {
                    pullOffset = 0;
                } else if (pullOffset > pullLimit) {
                    pullOffset = pullLimit;
                    animateBack(300, true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A release that has not reached the limit springs back in 400 ms. After a
                // confirmed pull the return is already running, so this call does nothing.
                animateBack(400, false);
                break;
        }
        return true;
    }

    /**
     * Requests a layout pass so onMeasure recomputes every derived size from the new height.
     */
    public void setCustomHeight(float customHeight) {
        this.custom_height = customHeight;
        PullDownView.this.requestLayout();
        invalidate();
    }

    public void setListener(PullListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        loadingText = text;
        invalidate();
    }

    /**
     * This text is shown while dragging and takes effect on the next redraw.
     */
    public void setTextWhenPull(String text) {
        pullingText = text;
    }
}
