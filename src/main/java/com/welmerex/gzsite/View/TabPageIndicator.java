/*
 * Builds one TextView tab per ViewPager page inside a horizontal LinearLayout that this scroll
 * view wraps, so a tab's child index equals its page position. The pager drives the strip through
 * a page-change listener: scroll callbacks store the position and offset that onDraw uses to slide
 * the indicator bar, and page selection restyles the tabs and scrolls the chosen one to the
 * middle. onMeasure gives all tabs one width before layout, and onDraw paints the underline, bar
 * and dividers over the tabs.
 */
package com.welmerex.gzsite.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 上方的横向标签条：标签文字取自 adapter 的 getPageTitle，点标签切换页面，
 * 选中标签和下方的滑动条跟随页面；底部一条通栏的底线，标签之间有竖分隔线
 */
public class TabPageIndicator extends HorizontalScrollView {

    public enum IndicatorMode {
        /** 标签不按权重分配：放得下时等分整行宽度，放不下时都取最宽标签的宽度并可横向滚动 */
        MODE_NOWEIGHT_EXPAND_SAME
    }

    /**
     * The only child of the scroll view; setViewPager fills it, and every other method reads tabs
     * from it by page index.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    private IndicatorMode mIndicatorMode = IndicatorMode.MODE_NOWEIGHT_EXPAND_SAME;

    /**
     * Drives tab text colors and selected state.
     */
    private int mSelectedPosition;
    /**
     * Page and fraction from the latest scroll callback; onDraw interpolates the bar between this
     * tab and the next one.
     */
    private int mScrollPosition;
    private float mScrollOffset;

    private int mIndicatorColor = 0xFF1E6FD9;
    private int mUnderlineColor = 0x1A000000;
    private int mDividerColor = 0x1A000000;
    private int mTextColor = 0xFF666666;
    private int mTextColorSelected = 0xFF000000;
    private float mTextSizeDp = 14;
    private int mIndicatorHeight;
    private int mUnderlineHeight = 1;
    private int mDividerPadding;
    private int mDividerWidth = 1;
    private int mIndicatorPaddingLeft;
    private int mIndicatorPaddingRight;
    private final int mTabPadding;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mScrollPosition = position;
            mScrollOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the tab row stretch to the full width when the tabs are narrower than the view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        float density = getResources().getDisplayMetrics().density;
        // Defaults converted from dp, e.g. at density 3 the bar is 9 px high and dividers stop 36
        // px from the top and bottom.
        mIndicatorHeight = Math.round(3 * density);
        mDividerPadding = Math.round(12 * density);
        mTabPadding = Math.round(12 * density);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 按 pager 的 adapter 建立标签，并以 pager 当前页为选中标签
     */
    public void setViewPager(ViewPager pager) {
        if (mPager != null) {
            // Otherwise the previous pager would keep moving this strip.
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter leaves the strip empty.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only changes the page; the listener's onPageSelected then calls select.
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Puts the bar under the current tab before any scroll callback arrives.
        mScrollPosition = pager.getCurrentItem();
        mScrollOffset = 0;
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        mSelectedPosition = position;
        updateTabStyles();
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Centers the tab: for a 100 px tab at x 400 in a 360 px view the target is 400 - 130
            // = 270; the scroll view keeps the target within its scroll range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            // The size is reapplied to every tab on each restyle, which is how setTextSizedp
            // reaches existing tabs.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mTextSizeDp);
            tab.setTextColor(i == mSelectedPosition ? mTextColorSelected : mTextColor);
            tab.setSelected(i == mSelectedPosition);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = mTabsContainer.getChildCount();
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        if (count > 0 && available > 0) {
            int widest = 0;
            for (int i = 0; i < count; i++) {
                View tab = mTabsContainer.getChildAt(i);
                // Unconstrained measuring gives each tab its natural width, text plus the side
                // padding.
                tab.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                widest = Math.max(widest, tab.getMeasuredWidth());
            }
            // Example with 360 px available: 4 tabs with the widest at 80 px need 320, so each
            // gets 90 and they fill the row; 5 such tabs need 400, so each stays 80 and the row
            // scrolls.
            int each = widest * count < available ? available / count : widest;
            for (int i = 0; i < count; i++) {
                // The widths are written into the layout params before super.onMeasure so the
                // container measures with them.
                mTabsContainer.getChildAt(i).getLayoutParams().width = each;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        // 底线
        mPaint.setColor(mUnderlineColor);
        // Spans the container, which may be wider than the view, so the line scrolls with the
        // tabs.
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mPaint);
        // 滑动条：当前页与下一页之间按滑动比例插值
        View current = mTabsContainer.getChildAt(Math.min(mScrollPosition, count - 1));
        float left = current.getLeft();
        float right = current.getRight();
        if (mScrollOffset > 0 && mScrollPosition < count - 1) {
            View next = mTabsContainer.getChildAt(mScrollPosition + 1);
            // Example: moving from a tab spanning 100 to 200 toward one spanning 200 to 320 at
            // offset 0.5, the bar spans 150 to 260.
            left += (next.getLeft() - left) * mScrollOffset;
            right += (next.getRight() - right) * mScrollOffset;
        }
        mPaint.setColor(mIndicatorColor);
        canvas.drawRect(left + mIndicatorPaddingLeft, height - mIndicatorHeight, right - mIndicatorPaddingRight, height, mPaint);
        // 标签间分隔线
        mPaint.setColor(mDividerColor);
        // One divider at the right edge of each tab but the last, so count - 1 in all.
        for (int i = 0; i < count - 1; i++) {
            View tab = mTabsContainer.getChildAt(i);
            canvas.drawRect(tab.getRight(), mDividerPadding, tab.getRight() + mDividerWidth, height - mDividerPadding, mPaint);
        }
    }

    public void setIndicatorMode(IndicatorMode mode) {
        mIndicatorMode = mode;
        requestLayout();
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    /**
     * 参数是颜色资源 id（各调用处传入 R.color.xxx），不是颜色值
     */
    public void setUnderlineColor(int colorResId) {
        mUnderlineColor = ContextCompat.getColor(getContext(), colorResId);
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
        invalidate();
    }

    /** 分隔线上下留空，px */
    public void setDividerPadding(int px) {
        mDividerPadding = px;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextColor = color;
        updateTabStyles();
    }

    public void setTextColorSelected(int color) {
        mTextColorSelected = color;
        updateTabStyles();
    }

    public void setTextSizedp(int dp) {
        mTextSizeDp = dp;
        updateTabStyles();
    }

    /** 滑动条高度，px */
    public void setIndicatorHeight(int px) {
        mIndicatorHeight = px;
        invalidate();
    }

    /** 滑动条相对标签左边缩进，px */
    public void setIndicatorPaddingLeft(int px) {
        mIndicatorPaddingLeft = px;
        invalidate();
    }

    /** 滑动条相对标签右边缩进，px */
    public void setIndicatorPaddingRight(int px) {
        mIndicatorPaddingRight = px;
        invalidate();
    }
}
