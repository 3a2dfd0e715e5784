/*
 * Supplies a two-page pager for one device's history over a date range: page 0 is a chart and page
 * 1 is a list. Both fragments are built once in the constructor and reused. Each getItem call
 * hands the chosen one a fresh argument bundle with the same device id and dates.
 */
package com.welmerex.gzsite.Adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welmerex.gzsite.Fragment.FragmentWaterHistoryChart;
import com.welmerex.gzsite.Fragment.FragmentWaterHistoryList;

public class WaterHistoryPageAdpater extends FragmentPagerAdapter {

    /**
     * Holds the single chart instance returned for page 0.
     */
    private FragmentWaterHistoryChart fargmentChart;
    private FragmentWaterHistoryList fargmentList;
    private String mDeviceId;
    private String mStartDate;
    private String mEndDate;


    /**
     * The id and both dates are kept as given and copied into every page's arguments; null values
     * are stored as they are.
     */
    public WaterHistoryPageAdpater(FragmentManager fm, String deviceId, String startDate, String endDate) {
        super(fm);
        mDeviceId = deviceId;
        mStartDate = startDate;
        mEndDate = endDate;
        fargmentChart = new FragmentWaterHistoryChart();
        fargmentList = new FragmentWaterHistoryList();
    }

    @Override
    public Fragment getItem(int i) {

        Bundle bundle = new Bundle();
        Fragment fragment;
        // The keys "id", "startDate" and "endDate" are what the two fragments read, so renaming
        // them here means changing them there too.
        bundle.putString("id", mDeviceId);
        bundle.putString("startDate", mStartDate);
        bundle.putString("endDate", mEndDate);

        // Index 0 selects the chart; every other index, including out-of-range ones, selects the
        // list.
        if (i == 0) {
            if (null == fargmentChart) {
                fargmentChart = new FragmentWaterHistoryChart();
            }
            fragment = fargmentChart;
        } else {
            if (null == fargmentList) {
                fargmentList = new FragmentWaterHistoryList();
            }
            fragment = fargmentList;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two branches of getItem.
        return 2;
    }

}
