// Stand-in for DslTabLayout's ViewPager delegate (com.angcyo.tablayout): not served by a registry the build
// can use (JitPack, Kotlin/androidx). Keeps a support ViewPager and a DslTabLayout on the same position.
package com.angcyo.tablayout.delegate;

import android.support.v4.view.ViewPager;

import com.angcyo.tablayout.DslTabLayout;

public class ViewPager1Delegate implements ViewPager.OnPageChangeListener {
    protected final ViewPager viewPager;
    protected final DslTabLayout dslTabLayout;

    public ViewPager1Delegate(ViewPager viewPager, DslTabLayout dslTabLayout) {
        this.viewPager = viewPager;
        this.dslTabLayout = dslTabLayout;
        viewPager.addOnPageChangeListener(this);
        dslTabLayout.setupViewPager(this);
    }

    /** Called by the tab layout when a tab is chosen. */
    public void onSetCurrentItem(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        dslTabLayout.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
