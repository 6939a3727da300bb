/*
 * Hosts one TextView above a grey strip that carries a handle bar and a triangle arrow; tapping
 * the strip slides it down to reveal the text or back up to hide it. scrollOffset is the strip's
 * top edge and also the height the TextView is laid out to in onDraw, so one value both moves the
 * strip and uncovers the text. onMeasure sizes the group to strip, header and text height.
 * startScroll animates scrollOffset between 0 and the text height, and the expanded flag follows
 * whichever end was reached.
 */
package com.zalrolin.going.Ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

public class ExtendTextView extends ViewGroup {
    private int bgColor;
    private float viewWidth = 0, viewHeight = 0;
    private float textSize = 12;
    /**
     * Height of the grey strip in pixels: top margin, handle bar, gap, arrow and bottom margin, 4
     * + 2 + 4 + 5 + 5 = 20 dp.
     */
    private float contentHeight;
    private Paint arrowPaint, textPaint;
    private RectF touchRect, backgroundRect;
    private float headerHeight, handleHeight, handleWidth, arrowHeight, arrowWidth;
    /**
     * Current top of the strip, which is also the visible height of the text; 0 when collapsed.
     */
    private float scrollOffset = 0;
    private ValueAnimator scrollAnimator;
    private float paddingLeft = 24, paddingRight = 24, paddingTop = 8, paddingBottom = 8;
    /**
     * Sets the arrow's direction and which way the next slide runs. It changes only when the
     * animation lands exactly on 0 or on its full range.
     */
    private boolean expanded = false;
    private boolean pressed = false;
    private float topMargin = 4, arrowGap = 4, bottomMargin = 5;
    private TextView textView;
    private String noteText = "暂无备注";

    public ExtendTextView(Context context) {
        this(context, null);
    }

    public ExtendTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Giving the group a background makes the framework call onDraw, which a ViewGroup without
        // one skips.
        setBackgroundColor(Color.TRANSPARENT);
        initDimensions();
        initPaints();
        touchRect = new RectF();
        backgroundRect = new RectF();

        textView = new TextView(getContext());
        textView.setTextColor(Color.BLACK);
        textView.setText(noteText);
        textView.setTextSize(textSize);
        textView.setPadding((int) paddingLeft, (int) paddingTop, (int) paddingRight, (int) paddingBottom);
        textView.setBackgroundColor(Color.WHITE);
        // The TextView is the only child: onMeasure reads it as child 0 and onDraw lays it out.
        this.addView(textView);
    }

    /**
     * Converts dp to pixels rounded to a whole pixel, so the derived heights and the slide range
     * stay integral.
     */
    private float dpToPx(float dpValue) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getResources().getDisplayMetrics()));
    }

    private void initDimensions() {
        headerHeight = 25;
        bgColor = Color.parseColor("#F8F8F8");
        paddingLeft = dpToPx(paddingLeft);
        paddingTop = dpToPx(paddingTop);
        paddingRight = dpToPx(paddingRight);
        paddingBottom = dpToPx(paddingBottom);
        // Still 0 after conversion, so the strip starts collapsed.
        scrollOffset = dpToPx(scrollOffset);
        handleWidth = dpToPx(50);
        handleHeight = dpToPx(2);
        arrowGap = dpToPx(arrowGap);
        arrowHeight = dpToPx(5);
        arrowWidth = dpToPx(10);
        headerHeight = dpToPx(headerHeight);
        topMargin = dpToPx(topMargin);
        bottomMargin = dpToPx(bottomMargin);
        contentHeight = topMargin + handleHeight + arrowGap + arrowHeight + bottomMargin;

    }

    private void startScroll(long duration) {
        // The range equals the TextView's measured height, because onMeasure set viewHeight to
        // contentHeight + headerHeight + that height; a 60 px text gives a 60 px slide.
        final float range = viewHeight - contentHeight - headerHeight;
        if (expanded) {
            scrollAnimator = ValueAnimator.ofInt((int) range, 0);
        } else {
            scrollAnimator = ValueAnimator.ofInt(0, (int) range);
        }
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(new LinearInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollOffset = ((int) animation.getAnimatedValue());
                // The flag flips only at an end value, so the arrow keeps its old direction for
                // the whole slide.
                if (scrollOffset == range) {
                    expanded = true;
                } else if (scrollOffset == 0) {
                    expanded = false;
                }
                invalidate();
            }
        });
        scrollAnimator.start();
    }

    private void drawBackground(Canvas canvas, RectF rect, Paint paint) {
        paint.setColor(bgColor);
        canvas.drawRect(rect, paint);
    }

    /**
     * Draws the handle bar centred at scrollOffset + topMargin, then a triangle below it. The
     * triangle points up when expanded and down when collapsed, showing which way the next tap
     * will slide.
     */
    private void drawArrow(Canvas canvas, boolean expanded) {

        arrowPaint.setColor(Color.parseColor("#B1B1B1"));
        RectF handleRect = new RectF();
        handleRect.left = (viewWidth - handleWidth) / 2;
        handleRect.top = scrollOffset + topMargin;
        handleRect.right = (viewWidth + handleWidth) / 2;
        handleRect.bottom = handleRect.top + handleHeight;
        canvas.drawRect(handleRect, arrowPaint);

        Path path = new Path();
        if (expanded) {
            path.moveTo(viewWidth / 2, scrollOffset + topMargin + handleHeight + arrowGap);
            path.lineTo((viewWidth - arrowWidth) / 2, scrollOffset + topMargin + handleHeight + arrowGap + arrowHeight);
            path.lineTo((viewWidth + arrowWidth) / 2, scrollOffset + topMargin + handleHeight + arrowGap + arrowHeight);
            path.lineTo(viewWidth / 2, scrollOffset + topMargin + handleHeight + arrowGap);
            path.close();
        } else {
            path.moveTo((viewWidth - arrowWidth) / 2, scrollOffset + topMargin + handleHeight + arrowGap);
            path.lineTo(viewWidth / 2, scrollOffset + topMargin + handleHeight + arrowGap + arrowHeight);
            path.lineTo((viewWidth + arrowWidth) / 2, scrollOffset + topMargin + handleHeight + arrowGap);
            path.lineTo((viewWidth - arrowWidth) / 2, scrollOffset + topMargin + handleHeight + arrowGap);
            path.close();
        }
        canvas.drawPath(path, arrowPaint);
    }

    private void initPaints() {
        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.FILL);
        arrowPaint.setColor(bgColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The strip background moves with scrollOffset and keeps its fixed contentHeight.
        backgroundRect.set(0, scrollOffset, viewWidth, scrollOffset + contentHeight);
        drawBackground(canvas, backgroundRect, arrowPaint);
        drawArrow(canvas, expanded);
        // The child is laid out here, not in onLayout, so the TextView's height follows every
        // animation frame.
        textView.layout(0, 0, (int)viewWidth, (int) scrollOffset );
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Do nothing, do not remove this method.
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The TextView is measured first so its height can be added. The group's own height then
        // ignores the parent's height spec.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        viewHeight = contentHeight + headerHeight+getChildAt(0).getMeasuredHeight();
        setMeasuredDimension((int) viewWidth, (int) (viewHeight));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area covers the strip plus a header-height band below it, and moves with
        // scrollOffset.
        touchRect.left = 0;
        touchRect.right = viewWidth;
        touchRect.top = scrollOffset;
        touchRect.bottom = scrollOffset + contentHeight + headerHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchRect.contains(event.getX(), event.getY())) {
                    pressed = true;
                } else {
                    pressed = false;
                    // Refusing ACTION_DOWN outside the hit area stops the rest of that gesture
                    // from reaching this view.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pressed) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchRect.contains(event.getX(), event.getY()) && pressed) {
                    // A tap counts only when both the press and the release fall in the hit area;
                    // it toggles the strip through a 200 ms startScroll.
                    startScroll(200);
                } else {
                    pressed = false;
                }
                return true;
        }
        return true;
    }
    public void setText(String string){
        // Null or empty text is ignored. Otherwise a layout pass is requested, so onMeasure picks
        // up the new text height and the next slide range matches it.
        if(!TextUtils.isEmpty(string)){
            noteText= string;
            textView.setText(noteText);
            ExtendTextView.this.requestLayout();
            invalidate();
        }
    }
}
