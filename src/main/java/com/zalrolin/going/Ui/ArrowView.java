/*
 * Fades the arrow children of this LinearLayout in a staggered, endlessly repeating wave. start
 * builds one alpha animator per child, offset by duration / childCount, and plays them together in
 * one AnimatorSet; pause and a later start pause and resume that same set. state is 0 before the
 * first start, 1 while running and 2 while paused. Only the moves 0→1, 1→2 and 2→1 have any
 * effect.
 */
package com.zalrolin.going.Ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import com.zalrolin.going.R;

import java.util.ArrayList;

public class ArrowView extends LinearLayout {
    private int duration;
    private int totalDuration;
    private boolean reverse;
    private AnimatorSet animatorSet;
    private ArrayList<Animator> animators;
    private int state = 0;
    private int itemDelay;

    public ArrowView(Context context) {
        super(context);
    }

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Reads duration (default 3000 ms), totalDuration (default duration + 1500) and reverse from
     * the ArrowView styleable. It is skipped in the layout editor and throws when no attributes
     * are given. The one-argument constructor never calls it, so both durations stay 0.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            if (null == attrs) {
                throw new IllegalArgumentException("Attributes should be provided to this view,");
            }

            final TypedArray styledAttrs = context.obtainStyledAttributes(attrs,
                    R.styleable.ArrowView);
            duration = styledAttrs.getInt(
                    R.styleable.ArrowView_duration, 3000);
            totalDuration = styledAttrs.getInt(
                    R.styleable.ArrowView_totalDuration, duration + 1500);
            reverse = styledAttrs.getBoolean(
                    R.styleable.ArrowView_reverse, false);

            styledAttrs.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        for (int idx = 0; idx < count; idx++) {
            View arrow = getChildAt(idx);
            // Every child is reset to fully transparent whenever this layout draws.
            arrow.setAlpha(0);
        }
    }

    public void setReverseMode(boolean reverse) {
        this.reverse = reverse;
    }

    public void start() {
        if (state == 0) {

            // Delay between arrows: with duration 3000 and three children, each one starts 1000 ms
            // after the previous one.
            itemDelay = duration / getChildCount();

            animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animators = new ArrayList<>();

            for (int idx = 0; idx < getChildCount(); idx++) {
                // With reverse set, children are taken from last to first, so the wave runs the
                // other way.
                ObjectAnimator anim = ObjectAnimator.ofFloat(
                        getChildAt(reverse ? getChildCount() - idx - 1 : idx),
                        "Alpha",
                        0, 1, 0.01f, 0);
                anim.setRepeatCount(ValueAnimator.INFINITE);
                anim.setRepeatMode(ValueAnimator.RESTART);
                anim.setStartDelay(itemDelay * idx);
                anim.setDuration(duration);
                anim.setInterpolator(new AccelerateInterpolator(2));
                animators.add(anim);
            }

            animatorSet.playTogether(animators);
            // AnimatorSet.setDuration applies to every child animation, so totalDuration replaces
            // the per-child duration set above. The stagger still comes from duration.
            animatorSet.setDuration(totalDuration);
            animatorSet.start();
            state = 1;
        } else if (state == 2) {
            animatorSet.resume();
            state = 1;
        }
    }



    public void pause() {
        if (state == 1) {
            animatorSet.pause();
            state = 2;
        }
    }
}
