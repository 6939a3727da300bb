/*
 * Stand-in for Android-PickerView 3.2.x (com.bigkoo.pickerview.lib.WheelView), which is not on
 * Maven Central: a text view showing its adapter's item before, at and after the current one
 * (each as String.valueOf(item)); dragging it up or down by a line turns it by one item.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.WheelAdapter;

public class WheelView extends TextView {

    private WheelAdapter adapter;
    private int currentItem;
    private boolean cyclic = true;
    private float touchY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setLines(3);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        showItems();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        setLineSpacing(0, multiplier);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        showItems();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            currentItem = 0;
        } else if (cyclic) {
            currentItem = ((item % count) + count) % count;
        } else {
            currentItem = Math.max(0, Math.min(count - 1, item));
        }
        showItems();
    }

    /** The item at the given index as shown, or "" where the wheel ends. */
    private String itemText(int index) {
        int count = adapter.getItemsCount();
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return "";
        }
        return String.valueOf(adapter.getItem(index));
    }

    private void showItems() {
        if (adapter == null || adapter.getItemsCount() == 0) {
            setText("");
            return;
        }
        setText(itemText(currentItem - 1) + "\n" + itemText(currentItem) + "\n" + itemText(currentItem + 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Turns only by whole lines, with no fling or settling, unlike Android-PickerView's wheel,
        // which scrolls smoothly and snaps onto an item.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (getLineHeight() <= 0) {
                    return true;
                }
                int steps = (int) ((touchY - event.getY()) / getLineHeight());
                if (steps != 0) {
                    setCurrentItem(currentItem + steps);
                    touchY -= steps * getLineHeight();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
