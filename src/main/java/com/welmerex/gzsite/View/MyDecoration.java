/*
 * Reserves one pixel below each row in getItemOffsets and paints a light-gray bar into that gap in
 * onDraw, spanning the list's width inside its padding.
 */
package com.welmerex.gzsite.View;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表的分隔线：每一项下方一条 1px 的浅灰线
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_HEIGHT = 1;

    private final Paint mPaint = new Paint();

    public MyDecoration() {
        mPaint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without this offset the line would be drawn over the next row instead of in a gap.
        outRect.set(0, 0, 0, DIVIDER_HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Starts at the child's bottom plus its bottom margin, which is the top of the
            // reserved pixel.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + DIVIDER_HEIGHT, mPaint);
        }
    }
}
