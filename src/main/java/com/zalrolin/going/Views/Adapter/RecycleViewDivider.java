/*
 * Draws separator bands between RecyclerView items and reserves room for them. The theme's list
 * divider drawable is always loaded, and the second constructor also adds a solid paint in a
 * chosen color and thickness; when both exist, both are drawn over the same band. On each draw
 * pass one of two helpers walks the visible children and places a band dividerHeight pixels thick
 * after each child, while getItemOffsets pushes each item's bottom edge down by the same amount.
 */
package com.zalrolin.going.Views.Adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecycleView分割线
 */

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Attribute set used to read the current theme's list divider drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;//系统提供的分割线
    private int orientation;//分割线的方向
    /**
     * Thickness in pixels of the drawn band and of the space reserved below each item. The theme
     * divider is stretched to this size instead of using its own.
     */
    private int dividerHeight = 2;//分割线大小
    private Paint paint;//画笔

    /**
     * @param orientation 分割线的方向
     */
    public RecycleViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager orientations are accepted; any other value throws at
        // once.
        if(orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL){
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
        divider = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    /**
     * @param orientation 分割线的方向
     * @param dividerHeight 分割线的大小
     * @param color 分割线的颜色
     */
    public RecycleViewDivider(Context context, int orientation,int dividerHeight,int color) {
        this(context,orientation);
        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 在每个子View下方绘制分隔线
     */
    private void drawVertical(Canvas c, RecyclerView parent){

        int parentLeft = parent.getPaddingLeft();
        int parentRight = parent.getMeasuredWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for(int i = 0;i < childCount;i++){

            //获取每一个子View
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The band starts below the child's bottom margin, is dividerHeight thick, and spans
            // the parent's width inside its padding. A child with bottom 100, bottom margin 4 and
            // thickness 2 gets a band from 104 to 106.
            int childTop = child.getBottom() + layoutParams.bottomMargin;
            int childBottom = childTop + dividerHeight;

            if (divider != null){
                divider.setBounds(parentLeft,childTop,parentRight,childBottom);
                divider.draw(c);
            }

            if(paint != null){
                c.drawRect(parentLeft,childTop,parentRight,childBottom,paint);
            }
        }
    }

    /**
     * 在每个子View右侧绘制分隔线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent){

        int parentTop = parent.getPaddingTop();
        int parentBottom = parent.getMeasuredHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for(int i = 0;i < childCount;i++){

            //获取每一个子View
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The same layout turned sideways: the band starts after the child's right margin and
            // runs from the parent's top padding to its bottom padding.
            int childLeft = child.getRight() + layoutParams.rightMargin;
            int childRight = childLeft + dividerHeight;

            if (divider != null){
                divider.setBounds(childLeft,parentTop,childRight,parentBottom);
                divider.draw(c);
            }

            if(paint != null){
                c.drawRect(childLeft,parentTop,childRight,parentBottom,paint);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if(orientation == LinearLayoutManager.VERTICAL){
            drawHorizontal(c,parent);
        }else {
            drawVertical(c,parent);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Every item, the last one included, gets dividerHeight extra space at the bottom and none
        // on the other sides.
        outRect.set(0,0,0,dividerHeight);
    }
}
