/*
 * Loads hazard-type statistics for one company and date range and draws each type as a pie slice,
 * shown as a percent share, and as a bar with its raw count. Views are bound first, then initView
 * sets the default 30-day range and styles both charts, then initCodeAdapter fills the company
 * spinner and makes the first request. getData posts the company code and both dates, and a
 * success hands the list to setChartData, which rebuilds both charts. The swipe gesture, a spinner
 * pick or the query button call getData again with the same shared fields. Picking dates only
 * changes the fields; nothing reloads until the next request.
 */
package com.welmerex.gzsite.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fantasy.doubledatepicker.DoubleDateSelectDialog;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.TaskPhotoChartBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.formattr.ChartBarTypeXFormatter;
import com.welmerex.gzsite.View.formattr.ChartSspTypeFormatter;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：隐患类型统计
 * Share of each hazard type (pie, in percent) and the count per type (horizontal bars) for one
 * company and a date range.
 */
public class FragmentSspTypeStatistics extends BaseFragment {

    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    @BindView(R.id.nice_spinner_code)
    NiceSpinner spinnerCode;
    @BindView(R.id.text_start_time)
    TextView mTxtStartTime;
    @BindView(R.id.text_end_time)
    TextView mTxtEndTime;
    @BindView(R.id.chart_pie_statistics)
    PieChart mChartPie;
    @BindView(R.id.chart_bar_statistics)
    HorizontalBarChart mChartBar;

    /**
     * Set in initView and read by initCodeAdapter and getData, so initView must run first.
     */
    public MyApplication mApp;
    /**
     * Login id of the company picked in the spinner; it stays null when the user has no companies,
     * and then refresh and query do nothing.
     */
    private String mCompanyCode;
    private String mStartDate;
    private String mEndDate;
    private DoubleDateSelectDialog mDateSelectDialog;

    /** Bars sit this many x units apart, as ChartBarTypeXFormatter reads its labels. */
    private static final int BAR_STEP = 5;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ssp_type_statistics;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView, which touches the bound views. initCodeAdapter comes
        // last because it already calls getData, which needs mApp and both dates.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        initCodeAdapter();
        return rootView;
    }

    private void initView() {
        mApp = (MyApplication) mActivity.getApplicationContext();
        // Default range runs from 30 days before today to today.
        mStartDate = DateUtils.nDaysBeforeToday(30, false);
        mEndDate = DateUtils.nDaysBeforeToday(0, false);
        mTxtStartTime.setText(mStartDate);
        mTxtEndTime.setText(mEndDate);

        prl_view.setColorSchemeColors(Color.rgb(47, 223, 189));
        prl_view.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no company there is nothing to request, so the refresh spinner is stopped
                // at once instead of spinning forever.
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    getData(mCompanyCode);
                } else {
                    prl_view.setRefreshing(false);
                }
            }
        });

        mChartPie.getDescription().setEnabled(false);
        mChartPie.setNoDataText("暂无数据");
        mChartPie.setNoDataTextColor(ResUtils.getColor(R.color.colorPrimary));
        // Slice values become each type's share of the total, not its count; ChartSspTypeFormatter
        // formats those shares.
        mChartPie.setUsePercentValues(true);
        mChartPie.setDrawHoleEnabled(true);
        mChartPie.setEntryLabelColor(Color.BLACK);
        mChartPie.setEntryLabelTextSize(10f);

        mChartBar.getDescription().setEnabled(false);
        mChartBar.setNoDataText("暂无数据");
        mChartBar.setNoDataTextColor(ResUtils.getColor(R.color.colorPrimary));
        mChartBar.setDragEnabled(false);
        mChartBar.setScaleEnabled(false);
        mChartBar.setDrawValueAboveBar(true);
        mChartBar.getLegend().setEnabled(false);
        XAxis xAxis = mChartBar.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Labels are placed every BAR_STEP units, so each label sits on one bar at x = 0, 5, 10
        // and so on.
        xAxis.setGranularity(BAR_STEP);
        // Counts are whole numbers starting at zero, so the left axis starts at 0 and steps by 1.
        mChartBar.getAxisLeft().setAxisMinimum(0f);
        mChartBar.getAxisLeft().setGranularity(1f);
        mChartBar.getAxisRight().setEnabled(false);
    }

    private void initCodeAdapter() {
        // Runs only when the user has at least one company; otherwise the spinner stays empty and
        // no request is made.
        if (mApp.userProfile.getUserInfo() != null && mApp.userProfile.getUserInfo().getCompanyCodeList() != null && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
            List<String> datasetcount = new ArrayList<>();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                // Spinner position i shows the user name of company i, so the listener below maps
                // a position straight back to the same index in the company list.
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
            }
            spinnerCode.attachDataSource(datasetcount);
            spinnerCode.setSelectedIndex(0);
            spinnerCode.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                @Override
                public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                    mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(position).getLoginId();
                    getData(mCompanyCode);
                }
            });
            // The listener fires only on a user's pick, so the first company is loaded here by
            // hand.
            mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
            getData(mCompanyCode);
        }
    }

    private void getData(String code) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode", code);
            jsonObject.put("startTime", mStartDate);
            jsonObject.put("endTime", mEndDate);
        } catch (Exception e) {
        }

        // Body is {"companyCode", "startTime", "endTime"}; the call runs on an IO thread and every
        // callback runs on the main thread, where the views can be touched.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        mApp.getOkHttpApi().getCommonService().getSSPChartDatas(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TaskPhotoChartBean>() {
                    @Override
                    public void onCompleted() {
                        // The spinner is stopped in every callback, whether the call succeeds,
                        // fails or returns a failure code.
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        prl_view.setRefreshing(false);
                        ToastUtil.showToastShort("网络异常！");
                    }

                    @Override
                    public void onNext(TaskPhotoChartBean result) {
                        prl_view.setRefreshing(false);
                        // Any exception thrown while building the charts is caught and shown as a
                        // parse error, not passed up.
                        try {
                            if (result != null) {
                                // Only code 0 counts as success; any other code just shows a toast
                                // and leaves the old charts in place.
                                if (result.getCode() == 0) {
                                    setChartData(result.getData());
                                } else {
                                    ToastUtil.showToastShort("失败！");
                                }
                            } else {
                                ToastUtil.showToastShort("抱歉，未成功！");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    /**
     * One pie slice and one bar per type; an empty list empties both charts.
     */
    private void setChartData(List<TaskPhotoChartBean.DataBean> data) {
        // A null or empty list removes the old values from both charts rather than keeping stale
        // data.
        if (data == null || data.size() == 0) {
            mChartPie.clearValues();
            mChartBar.clearValues();
            return;
        }
        List<PieEntry> pieEntries = new ArrayList<>();
        List<BarEntry> barEntries = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            TaskPhotoChartBean.DataBean bean = data.get(i);
            pieEntries.add(new PieEntry(bean.getTagNum(), bean.getTagName()));
            // Bars sit BAR_STEP apart: three types give bars at x = 0, 5 and 10, matching the
            // label step on the x axis.
            barEntries.add(new BarEntry(i * BAR_STEP, bean.getTagNum()));
            names.add(bean.getTagName());
        }
        // Six colors for both charts; the chart library cycles through them by index, so a seventh
        // type reuses the first color.
        int[] colors = {Color.rgb(30, 111, 217), Color.rgb(229, 57, 53), Color.rgb(46, 158, 79),
                Color.rgb(251, 140, 0), Color.rgb(142, 36, 170), Color.rgb(89, 200, 226)};

        PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
        pieDataSet.setColors(colors);
        pieDataSet.setSliceSpace(2f);
        PieData pieData = new PieData(pieDataSet);
        pieData.setValueFormatter(new ChartSspTypeFormatter());
        pieData.setValueTextSize(10f);
        mChartPie.setData(pieData);
        mChartPie.invalidate();

        BarDataSet barDataSet = new BarDataSet(barEntries, "");
        barDataSet.setColors(colors);
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Counts arrive as floats and are cut to whole numbers, so 12.0 prints as "12".
                return String.valueOf((int) value);
            }
        });
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData barData = new BarData(dataSets);
        // Each bar is 3 units wide (0.6 × 5), leaving a gap of 2 units between neighbours.
        barData.setBarWidth(BAR_STEP * 0.6f);
        mChartBar.getXAxis().setValueFormatter(new ChartBarTypeXFormatter(names));
        // One label per type, so no type name is skipped or repeated.
        mChartBar.getXAxis().setLabelCount(names.size());
        mChartBar.setData(barData);
        mChartBar.animateY(800);
        mChartBar.invalidate();
    }

    @OnClick({R.id.text_start_time, R.id.text_end_time, R.id.select_date_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both date labels open the same dialog, which sets both ends of the range at once.
            case R.id.text_start_time:
            case R.id.text_end_time:
                showDatePicker();
                break;
            case R.id.select_date_btn:
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    // Shows the spinner by hand because this reload does not start from a swipe;
                    // it is stopped in the request callbacks.
                    prl_view.setRefreshing(true);
                    getData(mCompanyCode);
                }
                break;
        }
    }

    /** One dialog picks both ends of the range; the charts reload on the query button. */
    private void showDatePicker() {
        // The dialog is built once, on the first open, with the end date current at that time, and
        // is reused after that.
        if (mDateSelectDialog == null) {
            mDateSelectDialog = new DoubleDateSelectDialog(mActivity, "2009-01-01", mEndDate, mEndDate);
            mDateSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startTime, String endTime) {
                    mStartDate = startTime;
                    mEndDate = endTime;
                    mTxtStartTime.setText(mStartDate);
                    mTxtEndTime.setText(mEndDate);
                }
            });
        }
        // Skips show when the dialog is already open, so a second tap does not show it twice.
        if (!mDateSelectDialog.isShowing()) {
            mDateSelectDialog.show();
        }
    }
}
