// Stand-in for DslTabLayout (com.angcyo.tablayout): not served by a registry the build can use
// (JitPack, Kotlin/androidx). A row of tab views; a tap selects the tab and tells the ViewPager delegate.
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.angcyo.tablayout.delegate.ViewPager1Delegate;

public class DslTabLayout extends LinearLayout {
    private ViewPager1Delegate mDelegate;
    private int mCurrentItem = -1;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setupViewPager(ViewPager1Delegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> setCurrentItem(indexOfChild(v)));
    }

    /** Marks the tab at index as selected and, when it changed, moves the pager there. */
    public void setCurrentItem(int index) {
        if (index == mCurrentItem || index < 0 || index >= getChildCount()) {
            return;
        }
        mCurrentItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (mDelegate != null) {
            mDelegate.onSetCurrentItem(index);
        }
    }
}
