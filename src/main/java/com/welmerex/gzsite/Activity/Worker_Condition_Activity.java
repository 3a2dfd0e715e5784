/*
 * Worker attendance statistics screen. On creation it fills the title bar, puts today's date in
 * both date fields, sends a request over a fixed date range whose reply only closes the wait
 * dialog, and fills three horizontal bar charts with random sample bars. Date rows open DatePicker
 * dialogs that write "year-month-day" text into the date views. The query button reads those
 * views, posts them as JSON to getWorkerAttendace and, on the main thread, shows four figures in
 * the stat text views. The attendance Subscription is kept so onDestroy can cancel it.
 */
package com.welmerex.gzsite.Activity;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.WorkerAttendaceBean;
import com.welmerex.gzsite.Model.WorkerNoBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.DateUtils;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * initChartView registers this activity as the value-selection listener on all three charts.
 */
public class Worker_Condition_Activity extends SuperActivity implements SeekBar.OnSeekBarChangeListener, OnChartValueSelectedListener {

    @BindView(R.id.chart_worker_statistics)
    HorizontalBarChart chart_statistics;
    @BindView(R.id.chart_two)
    HorizontalBarChart  chart_two;
    @BindView(R.id.chart_three)
    HorizontalBarChart  chart_three;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.icon_sum_time)
    ImageView icon_sum_time;
    @BindView(R.id.icon_attendance)
    ImageView icon_attendance;
    @BindView(R.id.icon_working_hours)
    ImageView icon_working_hours;
    @BindView(R.id.text_noise_tsp)
    TextView  text_noise_tsp;
    @BindView(R.id.tv_onwork)
    TextView  tv_onwork;    //超时 迟到 早退  人数
    @BindView(R.id.tv_work_time)
    TextView  tv_work_time; //加班时长
    @BindView(R.id.tv_aver_time)
    TextView  tv_aver_time; //平均时长
    @BindView(R.id.text_start_time)
    TextView  text_start_time;
    @BindView(R.id.text_end_time)
    TextView  text_end_time;
    /**
     * Application object, which supplies userProfile (the company code) and the HTTP service.
     */
    public MyApplication mApp;
    /**
     * Last start date picked in the dialog, in the same text form written to text_start_time.
     */
    public String startTime;
    /**
     * Last end date picked in the dialog, in the same text form written to text_end_time.
     */
    public String endTime;
    /**
     * Null until the query button is first pressed.
     */
    private Subscription attendanceSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the application class is not MyApplication.
        mApp = (MyApplication) getApplication();
        // initview dereferences the @BindView fields, so they must already be bound when it runs.
        initview();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_worker_condition_analycis;
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where no query was ever sent.
        if (attendanceSubscription != null) {
            attendanceSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initview(){
        text_context.setText("人员情况分析");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        // Both ends default to today, so a query sent without picking dates covers a single day.
        text_start_time.setText(DateUtils.getCurrentNowTime_Today());
        text_end_time.setText(DateUtils.getCurrentNowTime_Today());
        onWorkbyNet();
        initChartView(chart_statistics);
        initChartView(chart_two);
        initChartView(chart_three);
    }

    /**
     * Posts a fixed date range and the project's company code to getWorkerNo. The reply body is
     * never read, and all three callbacks only close WaitDialog.
     */
    private void  onWorkbyNet(){

        // Any exception from put is swallowed, so the body is sent with whichever keys were added
        // before it.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("startTime" , "2015-07-19");
            jsonObject.put("endTime" , "2019-08-31");
            jsonObject.put("companyCode" , mApp.userProfile.getProjectCodeLast());
        } catch (Exception e) {
        }

        // Sets the Content-Type of the body to JSON encoded as UTF-8.
        MediaType type =MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(type, jsonObject.toString());

        // subscribeOn(io) runs the call off the main thread, and observeOn(mainThread) lets the
        // callbacks touch the UI.
        mApp.getOkHttpApi().getCommonService().getWorkerNo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkerNoBean>() {

                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onNext(WorkerNoBean userInfo) {
                        WaitDialog.dismiss();
                    }
                });


    }

    /**
     * Applies the same axis, legend and animation settings to each chart and loads 10 random bars
     * into it.
     */
    private void initChartView(HorizontalBarChart view){

        view.setOnChartValueSelectedListener(this);
        view.setDrawBarShadow(false);
        view.setDrawValueAboveBar(true);
        view.getDescription().setEnabled(false);
        // Value labels are drawn only while fewer than 60 entries are visible, so all 10 sample
        // bars get labels.
        view.setMaxVisibleValueCount(60);
        view.setPinchZoom(false);
        view.setDrawGridBackground(false);

        XAxis xl = view.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        // A granularity of 10 matches the x spacing of the entries (i * 10), so there is at most
        // one axis label per bar.
        xl.setGranularity(10f);

        YAxis yl = view.getAxisLeft();
        yl.setDrawAxisLine(true);
        yl.setDrawGridLines(true);
        yl.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        YAxis yr = view.getAxisRight();
        yr.setDrawAxisLine(true);
        yr.setDrawGridLines(false);
        yr.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        // Ten bars with heights drawn uniformly from [0, 1000).
        setChatData(10, 1000.0f,view);

        // Called after setData so the x range is padded to show the first and last bars in full.
        view.setFitBars(true);
        // Bars grow along the value axis over 2500 ms.
        view.animateY(2500);

        Legend l = view.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setXEntrySpace(4f);
    }

    /**
     * Dispatches clicks from the six views wired in the binding class. The date rows open a
     * picker, and the button sends the attendance query.
     */
    @OnClick({R.id.layout_sum_time, R.id.layout_attendance, R.id.layout_working_hours, R.id.layout_start_time,
    R.id.layout_end_time, R.id.select_date_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_sum_time:
                break;
            case R.id.layout_attendance:

                break;
            case R.id.layout_working_hours:

                break;
            case R.id.layout_start_time:
                chooseDateStart();
                break;
            case R.id.layout_end_time:
                chooseDateEnd();
                break;
            case R.id.select_date_btn:
                onPeoplebyNet();
                break;
        }
    }

     /**
      * Dates are taken from the text views rather than from startTime and endTime, so the shown
      * text (today by default) is what gets sent.
      */
     private void onPeoplebyNet(){


         JSONObject jsonObject = null;
         try {
             jsonObject = new JSONObject();
             jsonObject.put("startTime" , text_start_time.getText().toString());
             jsonObject.put("endTime" , text_end_time.getText().toString());
             jsonObject.put("companyCode" , mApp.userProfile.getProjectCodeLast());
         } catch (Exception e) {
         }

       MediaType type =MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(type, jsonObject.toString());

         // Kept in a field so that onDestroy can unsubscribe and no UI update runs on a destroyed
         // activity.
         attendanceSubscription = mApp.getOkHttpApi().getCommonService().getWorkerAttendace(requestBody)
                 .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Subscriber<WorkerAttendaceBean>() {

                     @Override
                     public void onCompleted() {
                         WaitDialog.dismiss();
                     }

                     @Override
                     public void onError(Throwable e) {
                         WaitDialog.dismiss();
                         // Failures close the dialog and show a short toast.
                         Toast.makeText(Worker_Condition_Activity.this, "获取考勤数据失败", Toast.LENGTH_SHORT).show();
                     }

                     @Override
                     public void onNext(WorkerAttendaceBean userInfo) {
                         WaitDialog.dismiss();

                         // The four figures get the unit suffixes 人 (people) or 时 (hours).
                         if (userInfo!=null) {
                             text_noise_tsp.setText(userInfo.getData().getOndutyNum()+"人");
                             tv_onwork.setText(userInfo.getData().getLateAndleave()+"人");
                             tv_work_time.setText(userInfo.getData().getExtraHours()+"时");
                             tv_aver_time.setText(userInfo.getData().getWorkHours()+"时");
                         }
                     }
     });

    }


    /**
     * The progress value is ignored; the method only refits the bars and redraws chart_statistics.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        chart_statistics.setFitBars(true);
        chart_statistics.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    // Fills the chart with random sample bars
    private void setChatData(int count, float range,HorizontalBarChart view) {

        // Builds count entries at x = i * 10 with y uniform in [0, range). For example, count 10
        // gives x = 0, 10, …, 90. Each entry carries a star drawable.
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        for (int i = 0; i < count; i++) {
            float val = (float) (Math.random() * range);

                float spaceForBar = 10f;
                yVals1.add(new BarEntry(
                        i * spaceForBar,
                        val,
                        getResources().getDrawable(R.drawable.star)));

        }

        BarDataSet set1;

        // If the chart already has data, the first data set is reused and both notify calls make
        // the chart recompute its bounds. Otherwise a new set labelled 时 is created.
        if (view.getData() != null &&
                view.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) view.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            view.getData().notifyDataChanged();
            view.notifyDataSetChanged();

        } else {
            set1 = new BarDataSet(yVals1, "时");
             // Icons are off, so the star drawables attached to the entries are not drawn.
             set1.setDrawIcons(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // A width of 9 against a spacing of 10 leaves a gap of 1 unit between bars.
            data.setBarWidth(9f);

            view.setData(data);
        }
    }

    /**
     * Reused on every selection so that no RectF is allocated per tap.
     */
    protected RectF mOnValueSelectedRectF = new RectF();



    //选择日期
    private void chooseDateStart() {
        // The picker is limited to 2010-01-01 through 2058-12-30 and always opens at 2018-07-19,
        // whatever date is currently shown.
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setGravity(Gravity.CENTER);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2058, 12, 30);
        picker.setRangeStart(2010, 1, 1);
        picker.setSelectedItem(2018, 7, 19);
        picker.setResetWhileWheel(false);
        // The picked date goes both to the visible text, which onPeoplebyNet sends, and to
        // startTime.
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                text_start_time.setText(year+"-"+month+"-"+day);
                startTime = year+"-"+month+"-"+day;
            }
        });
        // Keeps the dialog title showing the live selection, with the wheel just moved
        // substituting its new value.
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
     * Same picker setup as chooseDateStart, but the result goes to text_end_time and endTime.
     */
    private void chooseDateEnd() {
        final DatePicker picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setGravity(Gravity.CENTER);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2058, 12, 30);
        picker.setRangeStart(2010, 1, 1);
        picker.setSelectedItem(2018, 7, 19);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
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
    @SuppressLint("NewApi")
    public void onValueSelected(Entry e, Highlight h) {

        // A selection event can carry no entry, so it is ignored.
        if (e == null)
            return;

        RectF bounds = mOnValueSelectedRectF;
        // Fills the shared RectF with the selected bar's rectangle in chart_statistics.
        chart_statistics.getBarBounds((BarEntry) e, bounds);
        // Converts the entry to a pixel position against the axis of the data set named by the
        // highlight.
        MPPointF position = chart_statistics.getPosition(e, ((BarData)chart_statistics.getData()).getDataSetByIndex(h.getDataSetIndex()).getAxisDependency());

        // Returns the point to MPPointF's object pool, so it must not be used afterwards.
        MPPointF.recycleInstance(position);
    }

    @Override
    public void onNothingSelected() {

    }
}
