/*
 * Lays out children left to right and wraps to a new row when the next one would pass the width;
 * measure and layout use the same rule, so the measured height matches the placed rows. Each
 * CompoundButton child gets a shared checked listener when it is added; checking one unchecks the
 * others and then reports its tag.
 */
package com.welmerex.gzsite.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

/**
 * 自动换行的单选组：子项（RadioButton）按行排开，放不下就换行；同一时刻只有一个被选中，
 * 选中时把该项的 tag 以字符串交给 OnclickListener
 */
public class TypeRadioGroup extends ViewGroup {

    public interface OnclickListener {
        void OnText(String text);
    }

    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private OnclickListener mListener;

    /**
     * Unchecking the others re-enters this listener with isChecked false, which returns at once,
     * so only the newly checked button reaches mListener; a null tag is passed as the text "null".
     */
    private final CompoundButton.OnCheckedChangeListener mCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (!isChecked) {
                return;
            }
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != button && child instanceof CompoundButton) {
                    ((CompoundButton) child).setChecked(false);
                }
            }
            if (mListener != null) {
                mListener.OnText(String.valueOf(button.getTag()));
            }
        }
    };

    public TypeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Children inflated from XML are added after this constructor, so they get the listener
        // too; it replaces any checked listener a button already had.
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof CompoundButton) {
                    ((CompoundButton) child).setOnCheckedChangeListener(mCheckedListener);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    public void setListener(OnclickListener listener) {
        mListener = listener;
    }

    /** 同一行相邻两项的间距，单位 dp */
    public void setHorizontalSpacing(int dp) {
        mHorizontalSpacing = dpToPx(dp);
        requestLayout();
    }

    /** 行与行的间距，单位 dp */
    public void setVerticalSpacing(int dp) {
        mVerticalSpacing = dpToPx(dp);
        requestLayout();
    }

    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width never wraps.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps a child wider than the row on a row of its own instead of
            // wrapping before it.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight + mVerticalSpacing;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            // Taken before the spacing is added, so trailing spacing never counts toward the
            // width.
            usedWidth = Math.max(usedWidth, x);
            x += mHorizontalSpacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Adds the last row, which the loop never closes; with no visible children the height
        // stays 0 plus padding.
        height += rowHeight;
        int width = widthMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec)
                : usedWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap test as onMeasure, against the width actually given. For example, at 300
            // px wide with 100 px children and 20 px spacing, two fit per row, because the third
            // would end at 340.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mVerticalSpacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + mHorizontalSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
