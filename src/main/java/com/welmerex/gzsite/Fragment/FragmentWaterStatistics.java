/*
 * Hosts a chart page and a list page of one water gauge's history for a date range, both built by
 * WaterHistoryPageAdpater from the device id in the activity's intent and the start and end dates.
 * The default range is the last 30 days. A date label opens a range dialog; on a pick the label is
 * rewritten and each chart or list page held by the child fragment manager is told the new range
 * through refush, rather than building a new adapter.
 */
package com.welmerex.gzsite.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.angcyo.tablayout.DslTabLayout;
import com.fantasy.doubledatepicker.DoubleDateSelectDialog;
import com.welmerex.gzsite.Adapter.WaterHistoryPageAdpater;
import com.welmerex.gzsite.Adapter.WaterViewPagerDelegate;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.R;
import com.xuexiang.xutil.data.DateUtils;

/**
 * Tab 1 of WaterDeviceDetailsActivity: the gauge's history over a date range, as a chart (tab 0)
 * and a paged list (tab 1), both made by WaterHistoryPageAdpater with the id and dates they read.
 */
public class FragmentWaterStatistics extends BaseFragment {

    @BindView(R.id.text_date)
    TextView mTxtDate;
    @BindView(R.id.tab_layout)
    DslTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private DoubleDateSelectDialog mDateSelectDialog;
    /**
     * Start and end of the range now shown; read once by the adapter and then passed to the pages
     * on every dialog pick.
     */
    private String mStartDate;
    private String mEndDate;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_water_statistics;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // The host's "deviceid" extra, the id WaterDeviceDetailsActivity shows.
        String deviceId = mActivity.getIntent().getStringExtra("deviceid");
        // Default range runs from 30 days before today to today.
        mStartDate = DateUtils.nDaysBeforeToday(30, false);
        mEndDate = DateUtils.nDaysBeforeToday(0, false);
        mTxtDate.setText(mStartDate + " 至 " + mEndDate);

        // The child fragment manager owns the pages, which is why the date callback searches its
        // fragments to reach them.
        mViewPager.setAdapter(new WaterHistoryPageAdpater(getChildFragmentManager(), deviceId, mStartDate, mEndDate));
        // Links the pager with the tab layout; the delegate is not kept in a field.
        new WaterViewPagerDelegate(mViewPager, mTabLayout, null);
    }

    @OnClick(R.id.text_date)
    public void onClick(View view) {
        // The dialog is built once, with the end date current at the first tap, and reused after
        // that.
        if (mDateSelectDialog == null) {
            mDateSelectDialog = new DoubleDateSelectDialog(mActivity, "2009-01-01", mEndDate, mEndDate);
            mDateSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onSelectFinished(String startTime, String endTime) {
                    mStartDate = startTime;
                    mEndDate = endTime;
                    mTxtDate.setText(mStartDate + " 至 " + mEndDate);
                    // Both pages reload the new range.
                    for (Fragment fragment : getChildFragmentManager().getFragments()) {
                        // Only pages the child fragment manager holds now get the new range;
                        // fragments of any other type are skipped.
                        if (fragment instanceof FragmentWaterHistoryChart) {
                            ((FragmentWaterHistoryChart) fragment).refush(mStartDate, mEndDate);
                        } else if (fragment instanceof FragmentWaterHistoryList) {
                            ((FragmentWaterHistoryList) fragment).refush(mStartDate, mEndDate);
                        }
                    }
                }
            });
        }
        // Skips show when the dialog is already open, so a second tap does not show it twice.
        if (!mDateSelectDialog.isShowing()) {
            mDateSelectDialog.show();
        }
    }
}
