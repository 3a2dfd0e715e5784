/*
 * Links a ViewPager with a DslTabLayout and also reports each page selection to an optional
 * listener.
 */
package com.welmerex.gzsite.Adapter;

import android.support.v4.view.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;

public class WaterViewPagerDelegate extends ViewPager1Delegate {
    private OnSelectListener mListener;
    public WaterViewPagerDelegate(ViewPager viewPager, DslTabLayout tabLayout,OnSelectListener listener) {
        super(viewPager, tabLayout);
        mListener = listener;
    }
    @Override
    public void onPageSelected(int position) {
        // The base class updates the tab layout first, so the listener sees tabs already in step
        // with the page.
        super.onPageSelected(position);
        if (mListener!=null) {
            mListener.onSelect(position);
        }
    }
    public interface OnSelectListener{
        void onSelect(int position);
    }
}
