/*
 * A CoordinatorLayout behaviour that accepts only vertical nested scrolls. It logs each nested
 * scroll's target, consumed deltas and child, then passes the scroll on to the default handling.
 */
package com.zalrolin.going.Ui;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class HBehavior extends CoordinatorLayout.Behavior<View> {
    /**
     * CoordinatorLayout calls this (Context, AttributeSet) constructor when the behaviour is named
     * in layout XML.
     */
    public HBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // The comparison is exact, so a scroll that reports both axes is refused.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Log.e("========", "target: " + target.toString() + "   dx: " + dxConsumed + "  dy: " + dyConsumed + "  child: " + child.toString());
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }


}
