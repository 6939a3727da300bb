/*
 * Horizontal row of equal-width text tabs, where the selected tab uses bold dark text and has a
 * short line drawn under it. setTitles rebuilds the children and reapplies the selection. A tap
 * selects its tab and then notifies the listener. dispatchDraw paints the indicator under
 * whichever child selectedIndex points to.
 */
package com.zalrolin.alibrary.Ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 顶部的一排标签，选中的标签高亮并在下方画指示线
 */
public class TopItemBar extends LinearLayout {

    private static final int NORMAL_COLOR = Color.parseColor("#999999");
    private static final int SELECTED_COLOR = Color.parseColor("#333333");

    /**
     * Kept across setTitles calls, so the same tab stays selected when the titles change and their
     * count still covers it.
     */
    private int selectedIndex = 0;
    private OnItemClickListener onItemClickListener;
    private Paint indicatorPaint;
    private float indicatorHeight;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public TopItemBar(Context context) {
        this(context, null);
    }

    public TopItemBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // 2 dp converted to pixels for the current screen density.
        indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // Copied into a final local because the anonymous click listener must capture a fixed
            // position, not the loop counter.
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(titles.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelected(position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            // Width 0 with weight 1 splits the bar evenly, e.g. three tabs in a 360 px bar get 120
            // px each.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // An index past the new list, e.g. 4 after shrinking to three titles, falls back to the
        // first tab.
        if (selectedIndex >= titles.size()) {
            selectedIndex = 0;
        }
        setSelected(selectedIndex);
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void setSelected(int position) {
        selectedIndex = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView item = (TextView) getChildAt(i);
            item.setSelected(i == position);
            item.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
            item.setTypeface(i == position ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // Requests a redraw so dispatchDraw moves the indicator to the new tab.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View selected = getChildAt(selectedIndex);
        if (selected != null) {
            // The line is one third of the tab width and centered under it: a tab at left 240 with
            // width 120 gives a 40 px line from 280 to 320, covering the bottom indicatorHeight
            // pixels.
            float lineWidth = selected.getWidth() / 3f;
            float left = selected.getLeft() + (selected.getWidth() - lineWidth) / 2;
            canvas.drawRect(left, getHeight() - indicatorHeight, left + lineWidth, getHeight(), indicatorPaint);
        }
    }
}
