/*
 * Feeds a ViewPager from a fixed list of BaseFragment pages. Page titles come from a string-array
 * resource whose entries line up by index with the list. It also records which page the pager last
 * made primary.
 */
package com.welmerex.gzsite.BaseAdapter.BaseViewPage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Util.ResourceUtil;

import java.util.List;

/**
 * Pages from a given list of fragments, titled by a string-array resource in the same order.
 * getCurrentFragment is the page the pager shows.
 */
public class BaseViewPageAdapter extends FragmentPagerAdapter {

    /**
     * Kept as given, so its order fixes the page order.
     */
    private List<BaseFragment> fragments;
    private String[] titles;
    private BaseFragment currentFragment;

    public BaseViewPageAdapter(FragmentManager fm, List<BaseFragment> fragments, int array) {
        super(fm);
        this.fragments = fragments;
        // The array must have at least as many entries as there are fragments, or getPageTitle
        // throws ArrayIndexOutOfBoundsException; for example, 3 fragments with 2 titles fail at
        // position 2.
        titles = ResourceUtil.getStringArray(array);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this with the page it is showing; currentFragment stays null until the
        // first call.
        currentFragment = (BaseFragment) object;
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }
}
