/*
 * Draws a segmented selector: a shadowed rounded background split into equal slots, a highlighted
 * rounded block under the selected slot, and each item's toString() centred in its slot. setItems
 * fills the list, and either a tap on release or setCurrentPos picks a target index. A 300 ms
 * ValueAnimator then slides the block from the old slot's x to the new one. The selected index,
 * the text colours and the PositionListener callback switch once the slide passes halfway, and
 * taps are ignored while a slide is running.
 */
package com.zalrolin.going.Ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zalrolin.alibrary.util.DensityUtils;
import com.zalrolin.going.R;

import java.util.ArrayList;
import java.util.List;

public class AnimateMultiSwitch extends View {


    /**
     * Measured size in pixels, copied in onMeasure and used by onDraw to split the width into
     * equal slots.
     */
    private int viewWidth = 0, viewHeight = 0;
    private int cornerRadius = 20;
    private Paint bgPaint = null;
    private int textColor;
    private Paint selectPaint = null;
    private Paint textPaint = null;
    /**
     * Index of the highlighted slot. setItems sets it directly; otherwise only the animator
     * changes it, once a slide is past halfway, so during a slide it can lag behind targetIndex.
     */
    private int selectedIndex = 0;
    /**
     * Width of one slot, recomputed as viewWidth / items.size() on every draw. The touch handler
     * and startAnimation use it to map between x and index; for example, 300 px with 3 items gives
     * 100.
     */
    private int itemWidth = 0;
    private RectF itemRect;
    private List items;
    private PositionListener listener;
    private ValueAnimator animator;
    /**
     * Left edge of the highlight during and after a slide. It is -1 until the first animation, and
     * any value up to 0 makes onDraw place the block from selectedIndex instead.
     */
    private int animatedX = -1;
    private int targetIndex = 0;
    /**
     * True from animation start to animation end; while it is set, taps cannot start a new slide.
     */
    private boolean animating = false;
    private float animFraction = 0;

    public interface PositionListener {
        public void onPositionChanged(int pos);
    }


    public AnimateMultiSwitch(Context context) {
        this(context, null);
    }

    public AnimateMultiSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimateMultiSwitch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        items = new ArrayList();
        // Software rendering lets the setShadowLayer shadows on the rounded rectangles be drawn.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textColor=getResources().getColor(R.color.blue);
        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(getResources().getColor(R.color.white));
        bgPaint.setShadowLayer(6.0f, 1, 1, getResources().getColor(R.color.msg_title));
        selectPaint = new Paint();
        selectPaint.setAntiAlias(true);
        selectPaint.setColor(getResources().getColor(R.color.blue));
        selectPaint.setShadowLayer(3.0f, 0.0f, 0.0f, getResources().getColor(R.color.main_gray));
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.dpToPx(getContext(), 17));
        itemRect = new RectF();
        animator = new ValueAnimator();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedX = (int) animation.getAnimatedValue();
                animFraction = animation.getAnimatedFraction();
                // At the halfway point the selection moves to the target, so the text colours flip
                // and the listener hears of the change once per slide, before the block arrives.
                if (animFraction > 0.5 && selectedIndex != targetIndex) {
                    selectedIndex = targetIndex;
                    if (listener != null) {
                        listener.onPositionChanged(selectedIndex);
                    }
                }
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

        });

    }

    /**
     * Draws text centred in rect. x is the rect centre minus half the text width, and y is the
     * baseline that centres the glyph bounds. With rect top 0, bottom 100 and bounds top -20,
     * bottom 4, the baseline is (100 - 4 + 20) / 2 = 58, so the glyphs span 38 to 62.
     */
    private void drawCenteredText(Canvas canvas, String text, RectF rect, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float x = (rect.right + rect.left) / 2.0f - (bounds.right - bounds.left) / 2;
        float y = (rect.bottom + rect.top - bounds.bottom - bounds.top) / 2.0f;
        canvas.drawText(text, x, y, paint);
    }

    private void startAnimation() {
        // Cancelling first lets setCurrentPos restart a running slide; the new slide starts from
        // the slot of selectedIndex, not from the block's current x.
        animator.cancel();
        animator.setIntValues(selectedIndex * itemWidth, targetIndex * itemWidth);
        animator.setDuration(300);
        animator.start();
    }

    /**
     * Replaces all items. When position is in range, it selects that slot without animation and
     * reports it to the listener; an out-of-range position keeps the previous selectedIndex. A
     * null or empty list throws IllegalArgumentException.
     */
    public void setItems(List<?> o, int position) {
        if (o == null || o.size() == 0) {
            throw new IllegalArgumentException("Data list must not be null or empty!");
        }
        items.clear();
        items.addAll(o);
        if (position >= 0 && position < o.size()) {
            selectedIndex = position;//用于记录当前位置，位置从左到右，依次为 0~(count-1)
            if (listener != null) {
                listener.onPositionChanged(position);
            }
        }
        invalidate();
    }

    /**
     * Returns the item at selectedIndex; before setItems the list is empty, so this throws
     * IndexOutOfBoundsException.
     */
    public Object getCurrentData() {
        return items.get(selectedIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        itemRect.set(0, 0, viewWidth, viewHeight);
        itemRect.inset(6, 6);
        //draw bg
        canvas.drawRoundRect(itemRect, cornerRadius, cornerRadius, bgPaint);
        if (items != null && items.size() != 0) {
            // Slot width is recomputed here, so the touch handler has a usable itemWidth only
            // after the first draw with items.
            itemWidth = viewWidth / items.size();
            //draw select part
            if (animatedX > 0) {
                itemRect.set(animatedX, 0, animatedX + itemWidth, viewHeight);
            } else {
                itemRect.set(selectedIndex * itemWidth, 0, selectedIndex * itemWidth + itemWidth, viewHeight);
            }
            itemRect.inset(6, 6);
            canvas.drawRoundRect(itemRect, cornerRadius, cornerRadius, selectPaint);
            //draw texts
            int currentIndex = selectedIndex;
            for (int i = 0; i < items.size(); i++) {
                if (i == currentIndex) {
                    textPaint.setColor(Color.WHITE);
                } else {
                    textPaint.setColor(textColor);
                }
                itemRect.set(itemWidth * i, 0, itemWidth * (i + 1), viewHeight);
                drawCenteredText(canvas, items.get(i).toString(), itemRect, textPaint);
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP selects. Returning true for every action keeps the view receiving the
        // rest of the gesture after ACTION_DOWN.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (!animating) {
                    // Maps the release x to a slot and clamps it into 0..size-1, so a release
                    // dragged outside the view picks the nearest end slot. With itemWidth 100, x =
                    // 250 gives slot 2 and x = -150 gives 0.
                    targetIndex = Math.max(0, Math.min((int) event.getX() / itemWidth, items.size() - 1));
                    if (targetIndex != selectedIndex) {
                        startAnimation();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 设置当前的位置
     *
     * @param position
     */
    public void setCurrentPos(int position) {
        // Ignores out-of-range positions and the current one. Unlike a tap, it also acts while a
        // slide is running.
        if (position >= 0 && position < items.size() && position != selectedIndex) {
            targetIndex = position;
            startAnimation();
        }
    }

    /**
     * 设置滑动动画监听
     *
     * @param listener
     */
    public void setListener(PositionListener listener) {
        this.listener = listener;
    }
}
