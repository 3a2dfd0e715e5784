/*
 * Shows one worker's warning events for a chosen date range as a three-bar chart above a list.
 * When the host activity attaches, the worker id is read from it. View creation then binds views
 * and builds the list, whose header holds the total label and the chart. It then styles the chart
 * and requests today's events. Each successful response is kept in warningBean, which drives the
 * total, the bar heights and the list, and tapping a bar switches the list to that category. The
 * two date pickers only change the stored range and labels; the query button reloads using that
 * range.
 */
package com.welmerex.gzsite.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welmerex.gzsite.Activity.WorkerDetailsActivity;
import com.welmerex.gzsite.Adapter.WorkerDetailsWarnAdapter;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.WarningBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.DateUtils;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.MyDecoration;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.kongzue.dialog.v3.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentWorkerDetailsAbnormal extends BaseFragment  implements OnChartValueSelectedListener {
    @BindView(R.id.rv_warn)
    RecyclerView rv_warn;

    @BindView(R.id.text_start_time)
    TextView text_start_time;

    @BindView(R.id.text_end_time)
    TextView text_end_time;

    public MyApplication mApp;
    private Context mActivity;
    /**
     * Passed to setRvData only as a page-size threshold: any list shorter than this counts as
     * complete, so load-more is ended after every response.
     */
    private static final int PAGE_SIZE = 100000;
    private WorkerDetailsWarnAdapter warnAdapter;
    /**
     * Found in the list's header view in initAdapter, not by ButterKnife, so it stays null until
     * initAdapter has run.
     */
    TextView warn_all_num;
    BarChart bar_chart;

    /**
     * Bar colours in entry order: the first colour goes to the danger bar at x 0, the second to
     * sos at x 1 and the third to helmet at x 2.
     */
    public static final int[] threeColor = new int[]{Color.rgb(251, 99, 98), Color.rgb(85, 221, 187), Color.rgb(253, 237, 82)};

    private String workerGuid;
    private String startTime="";
    private String endTime="";
    /**
     * Evaluated when the fragment is constructed, so it holds that day's date split into year,
     * month and day strings; it is used later as the pickers' upper bound and as the initial
     * picker selection.
     */
    String date[] = DateUtils.getCurrentNowTime_Today().split("-");

    /**
     * Numeric parts of the current range, kept apart from startTime and endTime so that each
     * picker can reopen on the last picked date.
     */
    int startYear;
    int startMonth;
    int startDay;
    int endYear;
    int endMonth;
    int endDay;

    /**
     * Last successful response; the bar-tap handler and setChatDta read its three lists, so it
     * must be set before either runs.
     */
    private WarningBean warningBean;
    /**
     * Held so that onDestroyView can unsubscribe and stop a late response from touching views that
     * are gone.
     */
    private Subscription warnSubscription;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_worker_details_abnormal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,mainView);
        // Order matters here: initAdapter inflates the header holding bar_chart, so it must run
        // before initChat, and initview sets both dates to today before initData sends them.
        initview();
        initAdapter();
        initChat();
        initData(startTime,endTime);
        return mainView;
    }


    private void initview(){
        // mActivity is set in onAttach, which runs before onCreateView, so it is non-null here.
        mApp = (MyApplication) mActivity.getApplicationContext();

        rv_warn.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_warn.addItemDecoration(new MyDecoration());

        startTime=DateUtils.getCurrentNowTime_Today();
        endTime=DateUtils.getCurrentNowTime_Today();

        text_start_time.setText(startTime);
        text_end_time.setText(endTime);

        // date is expected to split into exactly three numeric parts, for example "2020-05-09"
        // gives 2020, 5 and 9; any other format makes parseInt or the index throw.
        startYear=Integer.parseInt(date[0]);
        startMonth=Integer.parseInt(date[1]);
        startDay=Integer.parseInt(date[2]);
        endYear=Integer.parseInt(date[0]);
        endMonth=Integer.parseInt(date[1]);
        endDay=Integer.parseInt(date[2]);



    }

    /**
     *  初始化Adapter
     */
    private void initAdapter() {
        warnAdapter = new WorkerDetailsWarnAdapter();
        rv_warn.setAdapter(warnAdapter);
        rv_warn.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The header is inflated against the RecyclerView's parent without attaching it, so it
        // gets that parent's layout params and is then added as an adapter header that scrolls
        // with the list.
        View headView = getLayoutInflater().inflate(R.layout.head_view, (ViewGroup) rv_warn.getParent(), false);
        warn_all_num=headView.findViewById(R.id.warn_all_num);
        bar_chart=headView.findViewById(R.id.bar_chart);

        warnAdapter.addHeaderView(headView);

    }


    /**
     * The parameters shadow the fields of the same names; callers pass the fields, so the request
     * uses whatever range is stored at call time.
     */
    private void initData(String startTime,String endTime){

        JSONObject jsonObject=null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("workerId", workerGuid);
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
        }catch (Exception e){

        }

        // If building the JSON threw, jsonObject would still be null here; put on a fresh
        // JSONObject with string values is not expected to throw.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The network call runs on an IO thread, and results are delivered on the main thread so
        // the callbacks can update views directly.
        warnSubscription = mApp.getOkHttpApi().getCommonService()
                .countWarnEventByWorkerGuid(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WarningBean>(){
                    @Override
                    public void onCompleted() {
                        // The wait dialog is dismissed on every outcome, including the initial
                        // load, where no dialog was shown.
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(WarningBean result) {
                        WaitDialog.dismiss();
                        if(result!=null){
                            // Code 0 is treated as success; any other code only shows a toast and
                            // leaves the previous data on screen.
                            if(result.getCode()==0){
                                warningBean=result;
                                // The data and its three lists are dereferenced without checks, so
                                // a success response must carry all of them; for example 2 sos, 3
                                // danger and 1 helmet events show "(6)".
                                int all_num=warningBean.getData().getSos().size()+warningBean.getData().getDanger().size()+warningBean.getData().getHelmet().size();
                                warn_all_num.setText("("+all_num+")");

                                setChatDta();
                                // The list starts on the helmet category after each load, whatever
                                // bar was last tapped.
                                setRvData(true,warningBean.getData().getHelmet());
                                warnAdapter.setEnableLoadMore(false);
                            }else {
                                ToastUtil.showToastShort("失败");
                            }

                        }else {
                            ToastUtil.showToastShort("请求未成功");
                        }
                    }

                });

    }


    private void initChat() {
        bar_chart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        bar_chart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        bar_chart.setPinchZoom(false);

        bar_chart.setDrawBarShadow(false);
        bar_chart.setDrawGridBackground(false);


        XAxis xAxis = bar_chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(false);


        YAxis leftAxis = bar_chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);



        YAxis rightAxis = bar_chart.getAxisRight();
        rightAxis.setEnabled(false);


        leftAxis.setAxisMinimum(0);
        // The left axis is fixed at 0 to 60 and is not rescaled to the counts.
        leftAxis.setAxisMaximum(60);

        bar_chart.animateY(2500);

        //设置图例
        Legend mLegend = bar_chart.getLegend();
        mLegend.setEnabled(false);


        bar_chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x values match the positions set in setChatDta: 0 for danger, 1 for sos
                // and 2 for helmet, so each tap replaces the list with that category.
                if (0 == e.getX()) {
                    //危险区域
                    setRvData(true, warningBean.getData().getDanger());

                } else if (1 == e.getX()) {
                    //sos
                    setRvData(true, warningBean.getData().getSos());

                } else if (2 == e.getX()) {
                    //安全帽
                    setRvData(true, warningBean.getData().getHelmet());

                }
                float x =e.getX();
                float y =e.getY();
                Drawable icon =e.getIcon();
                Object obj =e.getData();
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }


    /**
     * Builds three bar entries from the current warningBean. On the first call it creates the
     * chart's only data set; later calls replace that set's values in place and notify the chart.
     */
    private void setChatDta() {

        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        float dangerNum =warningBean.getData().getDanger().size();
        float sosNum =warningBean.getData().getSos().size();
        float helmetNum =warningBean.getData().getHelmet().size();

        yVals1.add(new BarEntry(0, dangerNum));
        yVals1.add(new BarEntry(1, sosNum));
        yVals1.add(new BarEntry(2, helmetNum));

        if (bar_chart.getData() != null &&  bar_chart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet)bar_chart.getData().getDataSetByIndex(0);
            // Reusing data set index 0 keeps the colours and styling from the first call and only
            // swaps the heights.
            set1.setValues(yVals1);
            bar_chart.getData().notifyDataChanged();
            bar_chart.notifyDataSetChanged();
        } else {
            BarDataSet set1;

            set1 = new BarDataSet(yVals1, "警报数据");

            set1.setColors(threeColor);

            // The loop further down turns value drawing back on for every set, so value labels do
            // end up drawn.
            set1.setDrawValues(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);

            bar_chart.setData(data);
            bar_chart.setFitBars(true);


        }

        for (IBarDataSet set : bar_chart.getData().getDataSets())
            ((BarDataSet)set).setBarBorderWidth(1);



        for (IDataSet<?> set : bar_chart.getData().getDataSets())
            set.setDrawValues(true);


        // redraw
        bar_chart.invalidate();
    }



    /**
     * With isRefresh the adapter's list is replaced, and a null list counts as size 0. Otherwise
     * non-empty data is appended. Every caller passes true.
     */
    private void setRvData(boolean isRefresh, List data) {

        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            warnAdapter.setNewData(data);
        } else {
            if (size > 0) {
                warnAdapter.addData(data);
            }
        }

        // For example, 5 items is below PAGE_SIZE, so loadMoreEnd(true) is called and load-more
        // stops with its end view hidden; only a list of PAGE_SIZE or more keeps load-more open.
        if (size < PAGE_SIZE) {
            //第1页如果不够一页就不显示没有更多数据布局
            warnAdapter.loadMoreEnd(isRefresh);
        } else {
            warnAdapter.loadMoreComplete();
        }

    }


    @Override
    public void onDestroyView() {
        if (warnSubscription != null) {
            // This stops the response callback from calling into views after they are torn down.
            warnSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity=activity;
        // Requires the host to be a WorkerDetailsActivity; any other host makes this cast throw.
        // The id is read once, before any request is built.
        workerGuid=((WorkerDetailsActivity)mActivity).getWorkerGuid();

    }

    @OnClick({R.id.layout_start_time,R.id.layout_end_time,R.id.select_date_btn})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_start_time:
                chooseStartDate();
                break;
            case R.id.layout_end_time:
                chooseEndDate();
                break;
            case R.id.select_date_btn:
                // Only this path shows the wait dialog before loading; picking a date alone sends
                // no request.
                WaitDialog.show((AppCompatActivity) FragmentWorkerDetailsAbnormal.this.getActivity(), "加载中");
                initData(startTime,endTime);
                break;
        }
    }


    private void chooseStartDate() {
        DatePicker picker = new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setGravity(Gravity.CENTER);
        picker.setTopPadding(ConvertUtils.toPx(getContext(), 10));
        // Selectable dates run from the first day of 2017 to the date captured in date when the
        // fragment was built.
        picker.setRangeEnd(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
        picker.setRangeStart(2017, 1, 1);
        picker.setSelectedItem(startYear, startMonth, startDay);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The string is built from the picker's own year, month and day text. Only the
                // label and fields change here; the data reloads when the query button is pressed.
                startTime=year+"-"+month+"-"+day;
                startYear = Integer.parseInt(year);
                startMonth = Integer.parseInt(month);
                startDay = Integer.parseInt(day);
                text_start_time.setText(startTime);
            }
        });
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel listener rebuilds the title from the wheel that just moved plus the
                // current selection of the other two, so the title tracks the date being chosen
                // before it is confirmed.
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

    private void chooseEndDate() {
        DatePicker picker = new DatePicker(getActivity());
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setGravity(Gravity.CENTER);
        picker.setTopPadding(ConvertUtils.toPx(getContext(), 10));
        picker.setRangeEnd(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
        picker.setRangeStart(2017, 1, 1);
        // Reopens on the last picked end date, or on today if none has been picked.
        picker.setSelectedItem(endYear, endMonth, endDay);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Same update as the start picker, applied to the end fields; the two pickers are
                // handled independently.
                endTime=year+"-"+month+"-"+day;
                endYear = Integer.parseInt(year);
                endMonth = Integer.parseInt(month);
                endDay = Integer.parseInt(day);
                text_end_time.setText(endTime);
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
    public void onValueSelected(Entry e, Highlight h) {

        Log.e("quentin", "" + h.toString());

    }

    @Override
    public void onNothingSelected() {

    }
}
