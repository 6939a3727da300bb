/*
 * Custom view that draws five stars in equal slots and sets a whole-number rating from 1 to 5 by
 * touch. Touch only rates while the view is clickable, which a plain View is not by default; each
 * change redraws the view and notifies the listener once.
 */
package com.zalrolin.going.Ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分，点击或滑动到第几颗星就是几分
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int STAR_ON_COLOR = Color.parseColor("#FFB400");
    private static final int STAR_OFF_COLOR = Color.parseColor("#DDDDDD");

    private float rating = 0;
    private Paint starPaint;
    private Path starPath = new Path();
    private RatingChangeListener onRatingChangeListener;

    public interface RatingChangeListener {
        void onRatingChanged(float RatingCount);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starPaint = new Paint();
        starPaint.setAntiAlias(true);
        starPaint.setStyle(Paint.Style.FILL);
    }

    public void setOnRatingChangeListener(RatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemWidth = (float) getWidth() / STAR_COUNT;
        // Each star fits the smaller of its slot width and the view height, scaled to 90% so
        // neighbours do not touch; e.g. a 500x60 view gives slots of 100 and an outer radius of
        // 27.
        float outerRadius = Math.min(itemWidth, getHeight()) / 2 * 0.9f;
        float innerRadius = outerRadius * 0.4f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = itemWidth * i + itemWidth / 2;
            float cy = getHeight() / 2f;
            starPath.reset();
            for (int p = 0; p < 10; p++) {
                // Ten vertices step 36 degrees apart, starting straight up at -90 degrees; even
                // ones use the outer radius and odd ones the inner, which forms five points.
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? outerRadius : innerRadius;
                float x = (float) (cx + r * Math.cos(angle));
                float y = (float) (cy + r * Math.sin(angle));
                if (p == 0) {
                    starPath.moveTo(x, y);
                } else {
                    starPath.lineTo(x, y);
                }
            }
            starPath.close();
            starPaint.setColor(i < rating ? STAR_ON_COLOR : STAR_OFF_COLOR);
            canvas.drawPath(starPath, starPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Takes the ceiling of x over width times 5; e.g. x=130 on width 500 gives
                // ceil(1.3)=2, and x=0 gives 0, which the clamp below raises to 1.
                int star = (int) Math.ceil(event.getX() / getWidth() * STAR_COUNT);
                star = Math.max(1, Math.min(STAR_COUNT, star));
                // Star values are whole numbers, so moves within one star neither redraw nor
                // notify again.
                if (star != rating) {
                    rating = star;
                    invalidate();
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onRatingChanged(rating);
                    }
                }
                // Consuming DOWN is what lets the view receive the MOVE and UP events that follow.
                return true;
        }
        return super.onTouchEvent(event);
    }
}
