/*
 * Shows worker attendance and working-hour statistics as four summary texts and three bar charts,
 * for one company code over a date range. When the view is created, the fragment binds its views
 * and fills the date labels with the last 30 days. It then styles the three charts the same way,
 * loads the user's company codes into a spinner and requests data for the first code. Each request
 * reads its dates straight from the two date labels: picking a date only changes a label, and the
 * query button or a spinner change starts a new fetch. A successful response rebuilds six
 * index-aligned lists and redraws each chart, with team names as its x-axis labels.
 */
package com.welmerex.gzsite.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.Model.WorkerNoBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.ArrayList;
import java.util.Calendar;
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
 * The SeekBar and chart-selection callbacks in this class act only on the first chart,
 * chart_statistics.
 */
public class FragmentWorkerStatistics extends BaseFragment implements SeekBar.OnSeekBarChangeListener,
        OnChartValueSelectedListener {
    /**
     * The three charts map to the three list pairs below: chart_statistics shows working hours per
     * team, chart_two the on-duty worker count per team, and chart_three the average hours per
     * team.
     */
    @BindView(R.id.chart_worker_statistics)
    BarChart chart_statistics;
    @BindView(R.id.chart_two)
    BarChart chart_two;
    @BindView(R.id.chart_three)
    BarChart chart_three;
    @BindView(R.id.icon_sum_time)
    ImageView icon_sum_time;
    @BindView(R.id.icon_attendance)
    ImageView icon_attendance;
    @BindView(R.id.text_end_time)
    TextView text_end_time;
    @BindView(R.id.text_noise_tsp)
    TextView text_noise_tsp;
    @BindView(R.id.text_start_time)
    TextView text_start_time;
    @BindView(R.id.tv_onwork)
    TextView tv_onwork;
    @BindView(R.id.tv_work_time)
    TextView tv_work_time;
    @BindView(R.id.tv_aver_time)
    TextView tv_aver_time;
    @BindView(R.id.icon_working_hours)
    ImageView icon_working_hours;
    @BindView(R.id.nice_spinner_code)
    NiceSpinner mSpinner;

    private Context mActivity;

    /**
     * Each name list is index-aligned with the value list for the same chart, so
     * onDutyHoursName.get(i) labels the bar built from onDutyHours.get(i). These lists are null
     * until the first successful response, and each response replaces them with new lists.
     */
    private List<String> onDutyHoursName;
    private List<String> workerNumOnDutyName;
    private List<String> csWorkerAveHourName;
    private List<Integer> onDutyHours;
    private List<Integer> workerNumOnDuty;
    private List<Integer> csWorkerAveHour;
    /**
     * Login id of the company code currently chosen in the spinner; it stays null when the user
     * has no company codes, and then the query button does nothing.
     */
    private String mCompanyCode;
    /**
     * The date pickers set these alongside the labels, but requests read the label texts rather
     * than these fields.
     */
    public String startTime,endTime;
    public MyApplication mApp;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen before initview, because initview reads the bound fields and they
        // would otherwise still be null.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initview();
        return rootView;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_worker_statistics;
    }


    private void initview() {
        // The application object supplies both the logged-in user's profile and the HTTP API that
        // every request here uses.
        mApp = (MyApplication) getActivity().getApplication();
        //设置起始和结束时间
        text_start_time.setText(DateUtils.nDaysBeforeToday(30,false));
        // With the line above, the default range runs from 30 days before today to today, and
        // these label texts are exactly what onWorkbyNet sends as startTime and endTime.
        text_end_time.setText(DateUtils.nDaysBeforeToday(0,false));

        // Styling is applied once here; x-axis labels and bar data are set later, on each
        // successful response.
        initBarChart(chart_statistics);
        initBarChart(chart_two);
        initBarChart(chart_three);

    //从userinfo中获取工号信息给了spinner
        if (mApp.userProfile.getUserInfo() != null &&
                mApp.userProfile.getUserInfo().getCompanyCodeList() != null &&
                mApp.userProfile.getUserInfo().getCompanyCodeList().size()>0){
            // The spinner position equals the index into getCompanyCodeList, and the listener
            // below relies on that to turn a chosen name back into its login id.
            List<String> datasetcount = new ArrayList<>();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
            }

            if (datasetcount.size() > 0) {
                mSpinner.attachDataSource(datasetcount);
                // The listener is attached after this call, so selecting index 0 here cannot
                // trigger a request; the first fetch is made explicitly further down.
                mSpinner.setSelectedIndex(0);
                mSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        // Picking the entry at position 2, for example, sends
                        // getCompanyCodeList().get(2).getLoginId() as the company code.
                        mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(position).getLoginId();
                        onWorkbyNet(mCompanyCode);
                    }
                });
            }

            //调用工号接口，将取出的第一工号作为默认值
            mCompanyCode =  mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
            onWorkbyNet(mCompanyCode);

        }

    }

    /**
     * Sends the two label dates and the company code as a JSON body, for example
     * {"startTime":<start label>,"endTime":<end label>,"companyCode":<login id>}, and shows the
     * reply in the summary texts and charts.
     */
    private void onWorkbyNet(String companyCode) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("startTime",text_start_time.getText().toString());
            jsonObject.put("endTime", text_end_time.getText().toString());
            jsonObject.put("companyCode", companyCode);
        } catch (Exception e) {}
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        // Network work runs on the IO scheduler and the callbacks run on the Android main thread,
        // so onNext and onError can touch views directly. Every call subscribes anew, so a
        // response from an earlier call still updates the screen whenever it arrives.
        mApp.getOkHttpApi().getCommonService().getWorkerNo(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkerNoBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any transport or conversion failure ends here with a short network-error
                        // toast, and the charts keep their previous data.
                        ToastUtil.showToastShort("网络异常");
                    }
                    @Override
                    public void onNext(WorkerNoBean userInfo) {
                        try {
                            if (userInfo != null) {
                                // A code of 0 means success; any other code shows a request-failed
                                // toast and leaves the current display unchanged.
                                if (userInfo.getCode() == 0) {
                                    // The four totals get unit suffixes: people for the first two,
                                    // hours for the last two.
                                    text_noise_tsp.setText(userInfo.getData().getOnDutyNo()+"人");//在位人员
                                    tv_onwork.setText(userInfo.getData().getWorkerNumOnDuty()+"人");//在岗人员
                                    tv_work_time.setText(userInfo.getData().getOnDutyHours()+"时");
                                    tv_aver_time.setText(userInfo.getData().getCsWorkerAveHour()+"时");

                                    // New lists on each response keep entries from an earlier
                                    // company or date range out of the charts; the formatters set
                                    // below capture these new name lists.
                                    onDutyHoursName = new ArrayList<>();
                                    workerNumOnDutyName = new ArrayList<>();
                                    csWorkerAveHourName = new ArrayList<>();
                                    onDutyHours = new ArrayList<>();
                                    workerNumOnDuty = new ArrayList<>();
                                    csWorkerAveHour= new ArrayList<>();
                                    //工时统计
                                    for (int i = 0; i < userInfo.getData().getOnDutyHoursList().size(); i++) {
                                        onDutyHoursName.add(userInfo.getData().getOnDutyHoursList().get(i).getTeamName());
                                        onDutyHours.add(userInfo.getData().getOnDutyHoursList().get(i).getHour());
                                    }
                                    //出勤人员统计
                                    for (int i = 0; i < userInfo.getData().getWorkerNumOnDutyList().size(); i++) {
                                        workerNumOnDutyName.add(userInfo.getData().getWorkerNumOnDutyList().get(i).getTeamName());
                                        workerNumOnDuty.add(userInfo.getData().getWorkerNumOnDutyList().get(i).getWorkerNumOnDuty());
                                    }
                                    //平均工时统计
                                    for (int i = 0; i < userInfo.getData().getCsWorkerAveHourList().size(); i++) {
                                        csWorkerAveHourName.add(userInfo.getData().getCsWorkerAveHourList().get(i).getTeamName());
                                        csWorkerAveHour.add(userInfo.getData().getCsWorkerAveHourList().get(i).getAverageHours());
                                    }

                                    // Each chart gets the name list and the value list that come
                                    // from the same response list, so the label indexes match the
                                    // bar x positions.
                                    setBarChartFormatter(chart_statistics,onDutyHoursName);
                                    setBarChartFormatter(chart_two,workerNumOnDutyName);
                                    setBarChartFormatter(chart_three,csWorkerAveHourName);
                                    setBarChartData(chart_statistics, onDutyHours);
                                    setBarChartData(chart_two, workerNumOnDuty);
                                    setBarChartData(chart_three, csWorkerAveHour);

                                } else {
                                    ToastUtil.showToastShort("请求失败");
                                }
                            } else {
                                ToastUtil.showToastShort("返回失败");
                            }

                        } catch (Exception e) {
                            // Any exception while reading the response, such as a null getData()
                            // or a null list, lands here and shows a parse-error toast. Views that
                            // were updated before the failure keep their new values.
                            ToastUtil.showToastShort("数据解析错误");
                        }

                    }
                });

    }


    /**
     * Gives each chart the same static look. Interaction is limited to taps, with no drag, scale
     * or pinch, and there is no legend, description or right axis. X labels sit at the bottom,
     * rotated 70 degrees, one per whole step. The left axis starts at 0, shows about six labels
     * and adds the hours suffix to each.
     */
    private void initBarChart(BarChart view) {

        view.setHighlightFullBarEnabled(true);
        view.setDrawValueAboveBar(false);
        view.setTouchEnabled(true);
        view.setDragEnabled(false);
        view.setScaleEnabled(false);
        view.setPinchZoom(false);
        view.setDrawBarShadow(false);
        view.setDrawGridBackground(false);
        Description description = view.getDescription();
        description.setEnabled(false);

        view.setNoDataText("暂无数据");
        view.setNoDataTextColor(ResUtils.getColor(R.color.colorPrimary));

        Legend l = view.getLegend();
        l.setEnabled(false);

        XAxis xAxis = view.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(70f);
        xAxis.setTextSize(6f);
        xAxis.setTextColor(Color.rgb(139, 154, 179));
        // Granularity 1 keeps x-axis values on whole numbers, which matters because the x
        // formatter uses them as list indexes.
        xAxis.setGranularity(1f);
        xAxis.setAxisLineColor(Color.rgb(139, 154, 179));

        YAxis leftAxis = view.getAxisLeft();
        // Passing false lets the library choose about 6 evenly spaced labels instead of forcing
        // exactly 6.
        leftAxis.setLabelCount(6,false);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextSize(6f);
        leftAxis.setTextColor(Color.rgb(139, 154, 179));
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Reserves 15 percent of the axis range as space above the tallest bar.
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisLineColor(Color.rgb(139, 154, 179));
        leftAxis.setAxisMinimum(0);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float is printed as is, so 12 shows as "12.0小时" and 2.5 as "2.5小时".
                return value+"小时";
            }
        });

        YAxis rightAxis = view.getAxisRight();
        rightAxis.setEnabled(false);
    }
    /**
     * Points the x-axis at a name list, so the bar at x = i is labelled name.get(i), and sets the
     * label count to the number of names so each bar can get its own label. An axis value outside
     * 0..size-1 would throw IndexOutOfBoundsException, so the list must be the one whose values
     * are charted on this view.
     */
    private void setBarChartFormatter(BarChart view,List<String> name) {

        XAxis xAxis = view.getXAxis();
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is truncated to an index, so 2.0 becomes 2.
                return name.get((int)value);
            }
        });
        xAxis.setLabelCount(name.size());

    }

    /**
     * Builds one data set with the bar at x = i and height mData.get(i), wraps it in BarData and
     * redraws the chart with a 1.2-second rise animation. A null element would fail when it is
     * unboxed to int.
     */
    public void setBarChartData(BarChart view,List<Integer> mData) {

        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = 0; i < mData.size(); i++) {
            int val = mData.get(i);
            values.add(new BarEntry(i, val));
        }

        // This label never appears, because initBarChart turns the legend off.
        BarDataSet setData = new BarDataSet(values, "The Times Warning");
        setData.setDrawIcons(false);
        setData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return value+"小时";
            }
        });

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(setData);

        BarData data = new BarData(dataSets);
        data.setDrawValues(true);
        data.setValueTextSize(8f);
        // The width is in x-axis units, so each bar takes a tenth of the one-unit step between
        // team positions.
        data.setBarWidth(0.1f);

        view.setData(data);
        view.animateY(1200);
        view.invalidate();
    }


    /**
     * Handles clicks on the two date rows and on the query button.
     */
    @OnClick({R.id.layout_start_time, R.id.layout_end_time,R.id.select_date_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_start_time://选择事件日期
                chooseDateStart();
                break;
            case R.id.layout_end_time:
                chooseDateEnd();
                break;
            case R.id.select_date_btn:
                // The query button stays inert until a company code exists, which needs at least
                // one code in the user profile during initview.
                if (!StringUtils.isEmpty(mCompanyCode)) {
                    onWorkbyNet(mCompanyCode);
                }
                break;
            default:
                break;
        }
    }

    //开始时间选择
    private void chooseDateStart() {
        // The picker allows dates from 2017-01-01 up to today and opens on today. Calendar months
        // are 0-based, hence the + 1 that matches the picker's 1-based months.
        Calendar calendar = Calendar.getInstance();
        final DatePicker picker = new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setGravity(Gravity.CENTER);
        picker.setTopPadding(ConvertUtils.toPx(getActivity(), 10));
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setRangeStart(2017, 1, 1);
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined with dashes into the label that the next request
                // sends; no request goes out until the query button is pressed.
                text_start_time.setText(year+"-"+month+"-"+day);
                startTime = year+"-"+month+"-"+day;
            }
        });
        // These callbacks only mirror the date under the wheels in the dialog title; nothing is
        // stored until a date is actually picked.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();

    }
    /**
     * Same picker setup as chooseDateStart, except that a pick writes to the end label and
     * endTime.
     */
    private void chooseDateEnd() {
        Calendar calendar = Calendar.getInstance();
        final DatePicker picker = new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setGravity(Gravity.CENTER);
        picker.setTopPadding(ConvertUtils.toPx(getActivity(), 10));
        picker.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setRangeStart(2017, 1, 1);
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Like the start label, this text takes effect only on the next request.
                text_end_time.setText(year+"-"+month+"-"+day);
                endTime = year+"-"+month+"-"+day;
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }
            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }
            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Fits the bars to the x range of the first chart only and redraws it; the progress
        // arguments are not read.
        chart_statistics.setFitBars(true);
        chart_statistics.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    //表点击事件
    protected RectF mOnValueSelectedRectF = new RectF();

    @SuppressLint("NewApi")
    @Override
    public void onValueSelected(Entry e, Highlight h) {

        if (e == null)
            return;

        RectF bounds = mOnValueSelectedRectF;
        // The cast needs a bar entry, which holds for selections on a bar chart. The selected
        // bar's bounds go into the reused RectF, and its on-screen position is computed on
        // chart_statistics. The MPPointF comes from a pool, so it is handed back through
        // recycleInstance.
        chart_statistics.getBarBounds((BarEntry) e, bounds);
        MPPointF position = chart_statistics.getPosition(e, ((BarData) chart_statistics.getData()).getDataSetByIndex(h.getDataSetIndex()).getAxisDependency());
        MPPointF.recycleInstance(position);


    }

    @Override
    public void onNothingSelected() {

    }
}
