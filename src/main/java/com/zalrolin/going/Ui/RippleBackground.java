/*
 * Draws concentric green rings behind the layout's other children. Each ring grows outward from
 * the center and fades out, and the rings run in a staggered, endless loop. The constructor builds
 * one ring view per ripple and a single AnimatorSet that drives all of them. startRippleAnimation
 * shows the rings and starts the set, and stopRippleAnimation ends the set and hides the rings.
 * The animationRunning flag makes a repeated start or stop do nothing.
 */
package com.zalrolin.going.Ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 水波纹背景：从中心向外扩散并渐隐的圆环
 */
public class RippleBackground extends RelativeLayout {

    /**
     * Four rings, each cycle lasting 3000 ms, each ring growing to four times its drawn size.
     */
    private static final int RIPPLE_COUNT = 4;
    private static final int RIPPLE_DURATION = 3000;
    private static final float RIPPLE_SCALE = 4.0f;

    private Paint ripplePaint;
    private float rippleRadius;
    private AnimatorSet animatorSet;
    private List<RippleView> rippleViews = new ArrayList<>();
    private boolean animationRunning = false;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ring radius and stroke width are given in dp and converted to pixels here; at density 2
        // they become 64 px and 4 px.
        rippleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setStrokeWidth(strokeWidth);
        ripplePaint.setColor(Color.parseColor("#75ca85"));

        // Each ring view is a square that fits the ring plus its stroke. In the density-2 example
        // that is 2 * (64 + 4) = 136 px, which RippleView.onDraw turns back into a 64 px radius.
        int size = (int) (2 * (rippleRadius + strokeWidth));
        List<Animator> animators = new ArrayList<>();
        // The start offsets spread the rings evenly over one cycle: 3000 / 4 = 750 ms, so the
        // rings start at 0, 750, 1500 and 2250 ms.
        int delay = RIPPLE_DURATION / RIPPLE_COUNT;
        for (int i = 0; i < RIPPLE_COUNT; i++) {
            RippleView rippleView = new RippleView(context);
            LayoutParams params = new LayoutParams(size, size);
            params.addRule(CENTER_IN_PARENT, TRUE);
            // Inserting at index 0 keeps every ring drawn beneath the children the layout gets
            // later. The rings stay invisible until startRippleAnimation.
            addView(rippleView, 0, params);
            rippleView.setVisibility(INVISIBLE);
            rippleViews.add(rippleView);

            // Scale X, scale Y and alpha share one delay and duration, so each ring grows evenly
            // and fades in step with its size.
            animators.add(createAnimator(rippleView, "scaleX", 1.0f, RIPPLE_SCALE, i * delay));
            animators.add(createAnimator(rippleView, "scaleY", 1.0f, RIPPLE_SCALE, i * delay));
            animators.add(createAnimator(rippleView, "alpha", 1.0f, 0f, i * delay));
        }
        animatorSet = new AnimatorSet();
        // An interpolator set on an AnimatorSet is handed to every child animator, so each ring
        // speeds up and then slows down within every cycle.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animators);
    }

    /**
     * Builds an animator that restarts from its start value forever. The start delay applies only
     * before the first run, so the offsets between rings carry through every repeat.
     */
    private ObjectAnimator createAnimator(View target, String property, float from, float to, int delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, from, to);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setStartDelay(delay);
        animator.setDuration(RIPPLE_DURATION);
        return animator;
    }

    /**
     * Makes the rings visible before starting the set, so none is hidden during its first frames.
     */
    public void startRippleAnimation() {
        if (!animationRunning) {
            for (RippleView rippleView : rippleViews) {
                rippleView.setVisibility(VISIBLE);
            }
            animatorSet.start();
            animationRunning = true;
        }
    }

    /**
     * Ends the set before hiding the rings. While the animation is not running, the call changes
     * nothing.
     */
    public void stopRippleAnimation() {
        if (animationRunning) {
            animatorSet.end();
            for (RippleView rippleView : rippleViews) {
                rippleView.setVisibility(INVISIBLE);
            }
            animationRunning = false;
        }
    }

    private class RippleView extends View {

        public RippleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Subtracting the whole stroke width keeps the stroke, which straddles the circle's
            // path, inside the view's square.
            float radius = Math.min(getWidth(), getHeight()) / 2f - ripplePaint.getStrokeWidth();
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ripplePaint);
        }
    }
}
