/*
 * Shows a line chart comparing two date periods for the selected company code. When the view is
 * created, the fragment binds its views, sets default periods, styles the chart and fills the
 * company spinner from the user profile, which loads data for the first company. getData posts the
 * company code, the count type and the four dates as JSON. On success, setLineChartAnomalyData
 * plots the first two returned entries as two curves that share x positions 1..n. The date pickers
 * and the count spinner only update fields; a new request follows only a company selection or the
 * screen button, and onAttach must run before onCreateView because initview reads mActivity.
 */
package com.welmerex.gzsite.Fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fantasy.doubledatepicker.DoubleDateSelectDialog;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.MarkView.SspMonthMarkView;
import com.welmerex.gzsite.Model.RoutineBean;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.kongzue.dialog.v3.WaitDialog;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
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
 * 功能：常规分析
 */

public class FragmentRoutine extends BaseFragment {

    @BindView(R.id.nice_start_time)
    TextView nicePreTime;
    @BindView(R.id.nice_end_time)
    TextView niceTime;
    @BindView(R.id.nice_spinner_count)
    NiceSpinner niceSpinnerCount;
    @BindView(R.id.nice_spinner_code)
    NiceSpinner spinnerCode;
    @BindView(R.id.line_chart)
    LineChart mLineChart;

    /**
     * Set in initview; initCodeAdapter and getData read the user profile and the HTTP service
     * through it, so initview must run before both.
     */
    public MyApplication mApp;
    /**
     * Host activity stored by onAttach; used for the application lookup and as the context of both
     * date dialogs.
     */
    private Context mActivity;
    final Calendar calendar = Calendar.getInstance();
    /**
     * The earlier period is sent as time1 and time2 and the later one as time3 and time4; each
     * holds a date string from DateUtils or a picker.
     */
    private String mPreStartDate;
    private String mPreEndDate;
    private String mStartDate;
    private String mEndDate;
    private String mCompanyCode;
    /**
     * Sent as "solve". It holds the count spinner position as text, starts empty, and is reset to
     * empty on each company change before that request goes out.
     */
    private String mCount = "";//0:总数 1：未解决数 2：已解决数
    /**
     * Created on first tap and reused, so later taps reopen the same dialog instance.
     */
    private DoubleDateSelectDialog mStartSelectDialog;
    private DoubleDateSelectDialog mEndSelectDialog;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_routine;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initview, which writes to the bound labels and the chart.
        ButterKnife.bind(this, rootView);

        initview();
        // initCodeAdapter fires the first request, so it runs after initview has set the dates and
        // configured the chart.
        initCodeAdapter();

        return rootView;
    }

    @SuppressLint("SetTextI18n")
    private void initview() {

        mApp = (MyApplication) mActivity.getApplicationContext();

        // Example: with today as day D, the earlier period runs D-60 to D-30 and the later one
        // D-30 to D, so day D-30 belongs to both.
        mPreStartDate = DateUtils.nDaysBeforeToday(60, false);
        mPreEndDate = DateUtils.nDaysBeforeToday(30, false);
        mStartDate = DateUtils.nDaysBeforeToday(30, false);
        mEndDate = DateUtils.nDaysBeforeToday(0, false);
        nicePreTime.setText(mPreStartDate + " 至 " + mPreEndDate);
        niceTime.setText(mStartDate + " 至 " + mEndDate);

        initLineChartView();

        List<String> datasetcount = new LinkedList<>(Arrays.asList("总数", "未解决数", "已解决数"));
        niceSpinnerCount.attachDataSource(datasetcount);
        niceSpinnerCount.setSelectedIndex(0);
        niceSpinnerCount.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                // Positions 0, 1 and 2 become "0", "1" and "2". The value is only stored and takes
                // effect on the next request.
                mCount = String.valueOf(position);
            }
        });


    }

    private void initCodeAdapter() {
        // When the user info or its company list is null or empty, nothing loads, mCompanyCode
        // stays null and the chart keeps its no-data text.
        if (mApp.userProfile.getUserInfo() != null && mApp.userProfile.getUserInfo().getCompanyCodeList() != null && mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
            List<String> datasetcount = new ArrayList<>();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                // Labels come from getUserName, while the code that is sent is getLoginId at the
                // same index, so spinner positions map one to one onto the profile list.
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
            }
            if (datasetcount.size() > 0) {
                spinnerCode.attachDataSource(datasetcount);
                spinnerCode.setSelectedIndex(0);
                spinnerCode.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        // The position indexes the profile list directly, which relies on the
                        // spinner holding the same entries in the same order.
                        mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(position).getLoginId();
                        mCount = "";
                        getData(mCompanyCode);
                    }
                });
            }
            // The first load uses entry 0 to match the preselected index. Unlike the button path,
            // it shows no wait dialog.
            mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
            getData(mCompanyCode);
        }
    }

    private void getData(String mCompanyCode) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            // org.json drops a key when it is given a null value, so a null company code leaves
            // companyCode out of the body.
            jsonObject.put("companyCode", mCompanyCode);
            jsonObject.put("solve", mCount);
            jsonObject.put("time1", mPreStartDate);
            jsonObject.put("time2", mPreEndDate);
            jsonObject.put("time3", mStartDate);
            jsonObject.put("time4", mEndDate);
        } catch (Exception e) {

        }

        // Sends the JSON text with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The call runs on the IO scheduler, and results arrive on the main thread, where the
        // chart and toasts are touched.
        mApp.getOkHttpApi().getCommonService()
                .getAnalysis(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RoutineBean>() {
                    @Override
                    public void onCompleted() {
                        // Each outcome dismisses the wait dialog, including on the first load,
                        // where none was shown.
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showToastShort("网络异常！");
                        WaitDialog.dismiss();

                    }

                    @Override
                    public void onNext(RoutineBean result) {
                        try {
                            if (result != null) {
                                // Code 0 counts as success. Success with null data leaves the
                                // chart unchanged.
                                if (result.getCode() == 0) {
                                    if (result.getData() != null) {
                                        setLineChartAnomalyData(result.getData());
                                    }
                                } else {
                                    ToastUtil.showToastShort("失败！");
                                }
                            } else {
                                ToastUtil.showToastShort("抱歉，未成功！");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                        WaitDialog.dismiss();
                    }
                });
    }

    private void initLineChartView() {
        // The chart is display only: dragging and scaling are off, but touch stays on so taps can
        // highlight points and show the marker.
        mLineChart.setDrawGridBackground(false);
        mLineChart.setDrawBorders(false);
        mLineChart.setDragEnabled(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setDoubleTapToZoomEnabled(false);
        mLineChart.setScaleEnabled(false);
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setNoDataText("暂无数据");
        mLineChart.setNoDataTextColor(ResUtils.getColor(R.color.colorPrimary));
        Legend legend = mLineChart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        legend.setXEntrySpace(20f); // 两个条目之间的间隔
        legend.setYEntrySpace(15f); // 两个条目之间的间隔

        mLineChart.setExtraBottomOffset(10f);

        // 设置X轴的显示
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // 设置X轴的显示在底部
        xAxis.setDrawGridLines(false); // 网格线
        xAxis.setTextSize(7f);//字体
        xAxis.setTextColor(0xFF8B9AB3);//字体颜色
        // Granularity 1 from minimum 0 up to the count+1 maximum set later puts one label on each
        // integer x, and leaves 0 and n+1 as empty margins.
        xAxis.setGranularity(1.0f);// 只能展示整数，不能展示 1.5等
        xAxis.setAxisLineColor(0xFF8B9AB3);//轴的颜色
        xAxis.setAxisMinimum(0f);
        xAxis.setLabelRotationAngle(45f);
        // Asks for up to 40 labels without forcing that count, so the library may show fewer.
        xAxis.setLabelCount(40, false);


        // 设置左侧Y轴的显示
        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(true);
        leftAxis.setTextSize(5f);
        leftAxis.setGranularity(1.0f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setTextColor(0xFF8B9AB3);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);//线段的类型
        leftAxis.setAxisLineColor(0xFF8B9AB3);//轴的颜色
        leftAxis.setSpaceTop(15);//Y轴顶部留出15%的空间
        // 去掉右侧Y轴的显示
        mLineChart.getAxisRight().setEnabled(false);
    }

    public void setLineChartAnomalyData(List<RoutineBean.DataBean> mData) {
        // Both periods are needed. With fewer than two entries, the chart keeps whatever it showed
        // before.
        if (mData.size() < 2) {
            return;
        }
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        final List<String> xFormatArray = new ArrayList<>();
        // Points start at x=1, so label index is x-1. Example: tags A:5 and B:3 give points (1,5)
        // and (2,3) with labels ["A","B"]. Labels come only from the first period.
        for (int i = 0; i < mData.get(0).getGetTagsList().size(); i++) {
            int value = Integer.parseInt(mData.get(0).getGetTagsList().get(i).getTagNum());
            values.add(new Entry(i + 1, value));
            xFormatArray.add(mData.get(0).getGetTagsList().get(i).getTagName());
        }

        // The second period is matched to the first by index only, so its point at x=k gets the
        // first period's k-th tag name whatever its own name is.
        for (int i = 0; i < mData.get(1).getGetTagsList().size(); i++) {
            int value = Integer.parseInt(mData.get(1).getGetTagsList().get(i).getTagNum());
            values2.add(new Entry(i + 1, value));
        }
        // create a dataset and give it a type
        LineDataSet firstPeriodSet = new LineDataSet(values, mData.get(0).getDate1());
        firstPeriodSet.setDrawIcons(false);
        firstPeriodSet.setColor(Color.parseColor("#FD5AA1")); // 折线的颜色
        firstPeriodSet.setCircleColor(Color.parseColor("#FD5AA1")); // 拐点颜色
        firstPeriodSet.setCircleHoleColor(Color.parseColor("#FFFFFF")); // 拐点中心空的颜色
        // 是否显示每一个点的值
        firstPeriodSet.setDrawValues(true);
        firstPeriodSet.setDrawIcons(false);
        // 设置是否填充内部
        firstPeriodSet.setDrawFilled(true);
        // 设置填充颜色
        firstPeriodSet.setFillDrawable(ResUtils.getDrawable(R.drawable.fade_red));//设置阴影
        // 设置是否绘制数据圆即显示的点
        firstPeriodSet.setDrawCircles(true);
        // 绘制空心圆点
        firstPeriodSet.setDrawCircleHole(true);
        firstPeriodSet.setCircleRadius(3f); //折线点的实心半径
        firstPeriodSet.setDrawHorizontalHighlightIndicator(false); // set this to false to disable the horizontal highlight indicator
        firstPeriodSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); // 设置曲线形状,CUBIC_BEZIER 贝塞尔曲线;LINEAR-折线
        // Shows point values as whole numbers, so 5.0 is drawn as "5".
        firstPeriodSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        // This legend label comes from getDate2 of the second entry, while the first curve uses
        // getDate1 of the first entry.
        LineDataSet secondPeriodSet = new LineDataSet(values2, mData.get(1).getDate2());
        secondPeriodSet.setDrawIcons(false);
        secondPeriodSet.setColor(Color.parseColor("#6ADAFF")); // 折线的颜色
        secondPeriodSet.setCircleColor(Color.parseColor("#6ADAFF")); // 拐点颜色
        secondPeriodSet.setCircleHoleColor(Color.parseColor("#FFFFFF")); // 拐点中心空的颜色
        secondPeriodSet.setDrawValues(true);
        secondPeriodSet.setDrawIcons(false);
        // 设置是否填充内部
        secondPeriodSet.setDrawFilled(true);
        // 设置填充颜色
        secondPeriodSet.setFillDrawable(ResUtils.getDrawable(R.drawable.fade_cyan));//设置阴影
        // 设置是否绘制数据圆即显示的点
        secondPeriodSet.setDrawCircles(true);
        // 绘制空心圆点
        secondPeriodSet.setDrawCircleHole(true);
        secondPeriodSet.setCircleRadius(3f); //折线点的实心半径
        secondPeriodSet.setDrawHorizontalHighlightIndicator(false); // set this to false to disable the horizontal highlight indicator
        secondPeriodSet.setMode(LineDataSet.Mode.CUBIC_BEZIER); // 设置曲线形状,CUBIC_BEZIER 贝塞尔曲线;LINEAR-折线
        secondPeriodSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        // 添加数据集
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(firstPeriodSet); // 添加第一条数据线
        dataSets.add(secondPeriodSet); // 添加第二条数据线

        LineData data = new LineData(dataSets);
        mLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // With labels ["A","B"], x=1 gives "A" and x=2 gives "B", while x=0 and x=3 fall
                // outside the list and give "" for the margin slots.
                int index = (int) value;
                if (index > 0 && (index - 1) < xFormatArray.size()) {
                    return xFormatArray.get(index - 1);
                }
                return "";
            }
        });
        // Example: 2 entries give a maximum of 3, so the axis spans 0..3 with one empty slot at
        // each end. The width follows the first period only.
        mLineChart.getXAxis().setAxisMaximum(firstPeriodSet.getEntryCount() + 1);

        // set data
        mLineChart.setData(data);
        // Each data load attaches a new marker bound to this chart.
        SspMonthMarkView mv = new SspMonthMarkView(getActivity());
        // set the marker to the chart
        mv.setChartView(mLineChart);
        mLineChart.setMarker(mv);
        // 设置动画效果
        mLineChart.animateX(800); //折线动画
        mLineChart.invalidate();
    }

    @RequiresApi(api = 24)
    @OnClick({R.id.nice_start_time, R.id.nice_end_time, R.id.btn_screen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nice_start_time:
                showStartTimePicker();
                break;
            case R.id.nice_end_time:
                showEndTimePicker();
                break;
            case R.id.btn_screen:
                WaitDialog.show((AppCompatActivity) getActivity(), "加载中");
                getData(mCompanyCode);
                break;
        }
    }

    public void showStartTimePicker() {
        if (mStartSelectDialog == null) {
            // Built once with the mPreEndDate value current at the first tap. Later changes to
            // that field do not reach the existing dialog.
            mStartSelectDialog = new DoubleDateSelectDialog(mActivity, "2009-01-01", mPreEndDate, mPreEndDate);
            mStartSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onSelectFinished(String startTime, String endTime) {
                    // The picked range replaces the earlier period and its label text.
                    mPreStartDate = startTime;
                    mPreEndDate = endTime;
                    nicePreTime.setText(mPreStartDate + " 至 " + mPreEndDate);
                }
            });
            mStartSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        // Skips show while the dialog is already visible, so repeated taps do not stack calls.
        if (!mStartSelectDialog.isShowing()) {
            mStartSelectDialog.show();
        }
    }

    public void showEndTimePicker() {
        if (mEndSelectDialog == null) {
            mEndSelectDialog = new DoubleDateSelectDialog(mActivity, "2009-01-01", mEndDate, mEndDate);
            mEndSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onSelectFinished(String startTime, String endTime) {
                    // The picked range replaces the later period, which is sent as time3 and
                    // time4.
                    mStartDate = startTime;
                    mEndDate = endTime;
                    niceTime.setText(mStartDate + " 至 " + mEndDate);

                }
            });
            mEndSelectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                }
            });
        }
        if (!mEndSelectDialog.isShowing()) {

            mEndSelectDialog.show();

        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored here because initview, which runs later in onCreateView, needs it for the
        // application lookup.
        mActivity = activity;
    }
}
