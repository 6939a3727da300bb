/*
 * Draws a pill-shaped grey track with a green thumb carrying a white arrow, and lets the user drag
 * the thumb sideways. onTouchEvent turns the finger position into thumbLeft through moveThumb, and
 * onDraw paints from that value. Releasing at 90% or more of the travel snaps the thumb to the
 * end, locks the control and notifies the listener. Releasing earlier, or a cancelled gesture,
 * animates the thumb back to the start. The lock holds until reset is called.
 */
package com.zalrolin.going.Ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑动确认按钮：把左侧的滑块拖到最右端时回调onTouchRight，松手未到最右端则滑块退回
 */
public class SlideButtonV extends View {

    /**
     * Fraction of the travel that counts as reaching the end; with 320 px of travel, a release at
     * 288 px or beyond triggers.
     */
    private static final float TRIGGER_RATIO = 0.9f;

    private Paint trackPaint;
    private Paint thumbPaint;
    private Paint arrowPaint;
    private RectF rect = new RectF();
    private Path arrowPath = new Path();

    /**
     * Thumb's left edge in pixels, kept between 0 and getMaxLeft by moveThumb.
     */
    private float thumbLeft = 0;
    /**
     * Distance from the thumb's left edge to the point where it was grabbed, so the thumb does not
     * jump under the finger when a drag starts.
     */
    private float touchOffset = 0;
    private boolean dragging = false;
    /**
     * Set once the end is reached; while true, every touch is declined.
     */
    private boolean triggered = false;
    /**
     * Kept so that a new grab or reset can cancel a running slide-back, which would otherwise keep
     * overwriting thumbLeft on each frame.
     */
    private ValueAnimator backAnimator;
    private OnTouchRightListener onTouchRightListener;

    public interface OnTouchRightListener {
        void onTouchRight();
    }

    public SlideButtonV(Context context) {
        this(context, null);
    }

    public SlideButtonV(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(Color.parseColor("#e6e6e6"));
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(Color.parseColor("#75ca85"));
        arrowPaint = new Paint();
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setStrokeWidth(4);
        arrowPaint.setColor(Color.WHITE);
    }

    public void setOnTouchRightListener(OnTouchRightListener listener) {
        this.onTouchRightListener = listener;
    }

    /**
     * 滑块回到最左端，可以再次滑动
     */
    public void reset() {
        // Cancelling first stops a pending slide-back frame from moving the thumb again after it
        // is set to 0.
        if (backAnimator != null) {
            backAnimator.cancel();
        }
        dragging = false;
        triggered = false;
        thumbLeft = 0;
        invalidate();
    }

    private float getThumbWidth() {
        // The thumb is square but at most a quarter of the width: a 400 x 80 px view gives an 80
        // px thumb, a 400 x 120 px view gives 100 px.
        return Math.min(getHeight(), getWidth() / 4f);
    }

    private float getMaxLeft() {
        // The travel range is clamped at 0, so a view with no size yet gets no negative range; 400
        // - 80 = 320 px in the first example.
        return Math.max(0, getWidth() - getThumbWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height makes both the track and the thumb pill-shaped.
        float corner = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, corner, corner, trackPaint);

        float thumbWidth = getThumbWidth();
        rect.set(thumbLeft, 0, thumbLeft + thumbWidth, getHeight());
        canvas.drawRoundRect(rect, corner, corner, thumbPaint);

        float cx = thumbLeft + thumbWidth / 2;
        float cy = getHeight() / 2f;
        // The arrow is a right-pointing chevron h/6 wide and h/3 tall, centered on the thumb; for
        // h = 80 px that is about 13 by 27 px.
        float arrow = getHeight() / 6f;
        arrowPath.reset();
        arrowPath.moveTo(cx - arrow / 2, cy - arrow);
        arrowPath.lineTo(cx + arrow / 2, cy);
        arrowPath.lineTo(cx - arrow / 2, cy + arrow);
        canvas.drawPath(arrowPath, arrowPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here consumes nothing, so touches go elsewhere while the control is
        // disabled or locked.
        if (!isEnabled() || triggered) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press on the thumb starts a drag. Declining a press on the bare track
                // also means the rest of that gesture is not delivered here.
                if (event.getX() < thumbLeft || event.getX() > thumbLeft + getThumbWidth()) {
                    return false;
                }
                if (backAnimator != null) {
                    backAnimator.cancel();
                }
                dragging = true;
                touchOffset = event.getX() - thumbLeft;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the gesture over in the middle of a
                    // drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveThumb(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // The final finger position is applied before the check, so a quick release
                    // counts where the finger actually ended.
                    moveThumb(event.getX());
                    if (thumbLeft >= getMaxLeft() * TRIGGER_RATIO) {
                        // Snapping to the exact end and locking happen before the listener runs,
                        // so a reset called from inside the listener takes effect.
                        thumbLeft = getMaxLeft();
                        triggered = true;
                        invalidate();
                        if (onTouchRightListener != null) {
                            onTouchRightListener.onTouchRight();
                        }
                    } else {
                        slideBack();
                    }
                }
                return true;
            // A cancelled gesture never triggers; the thumb only slides back.
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    slideBack();
                }
                return true;
        }
        // Other actions, such as extra pointers, fall through to the default handling.
        return super.onTouchEvent(event);
    }

    private void moveThumb(float x) {
        // Clamps finger x minus the grab offset into 0..maxLeft; a finger at 350 px with a 40 px
        // offset in the 320 px example gives 310.
        thumbLeft = Math.max(0, Math.min(getMaxLeft(), x - touchOffset));
        invalidate();
    }

    private void slideBack() {
        // Animates from the current position to 0 over 200 ms, redrawing each frame. The field
        // then points at this newest animator.
        backAnimator = ValueAnimator.ofFloat(thumbLeft, 0);
        backAnimator.setDuration(200);
        backAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbLeft = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        backAnimator.start();
    }
}
