/*
 * Vertical index strip that draws its letters in equal slots and turns a finger position into the
 * letter under it. Touch down and move pick a slot, highlight it and report its letter through the
 * listener; lifting or cancelling clears the highlight. The default set is A to Z, and
 * setIndexItems can replace it.
 */
package com.zalrolin.alibrary.Ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的A-Z索引条，手指按下或滑动时回调手指下的索引
 */
public class WaveSideBar extends View {

    private static final int NORMAL_COLOR = Color.parseColor("#666666");
    private static final int SELECTED_COLOR = Color.parseColor("#ff755d");

    private String[] indexItems = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * -1 means no letter is highlighted.
     */
    private int currentIndex = -1;
    private Paint textPaint;
    private OnSelectIndexItemListener onSelectIndexItemListener;

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setIndexItems(String... indexItems) {
        this.indexItems = indexItems;
        // Reset so the highlight cannot point at a slot in the new set.
        currentIndex = -1;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.onSelectIndexItemListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexItems == null || indexItems.length == 0) {
            return;
        }
        // Each letter gets an equal slice of the height, e.g. 520 px over 26 letters gives 20 px
        // slots.
        float itemHeight = (float) getHeight() / indexItems.length;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Font top is negative, so this offset puts the baseline where the glyphs sit vertically
        // centered in their slot.
        float baselineOffset = (itemHeight - metrics.bottom - metrics.top) / 2;
        for (int i = 0; i < indexItems.length; i++) {
            textPaint.setColor(i == currentIndex ? SELECTED_COLOR : NORMAL_COLOR);
            textPaint.setFakeBoldText(i == currentIndex);
            canvas.drawText(indexItems[i], getWidth() / 2f, itemHeight * i + baselineOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters or no measured height there is nothing to map the finger onto, so the
        // touch is left for other views.
        if (indexItems == null || indexItems.length == 0 || getHeight() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps the finger to a slot: y of 105 in a 520 px bar with 26 letters gives 5.25,
                // truncated to 5, which is F.
                int index = (int) (event.getY() / getHeight() * indexItems.length);
                // Clamps drags above the top or below the bottom to the first or last letter.
                index = Math.max(0, Math.min(indexItems.length - 1, index));
                // The listener fires only when the finger enters a new slot, not on every move
                // event.
                if (index != currentIndex) {
                    currentIndex = index;
                    invalidate();
                    if (onSelectIndexItemListener != null) {
                        onSelectIndexItemListener.onSelectIndexItem(indexItems[index]);
                    }
                }
                // Returning true on down keeps the move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
