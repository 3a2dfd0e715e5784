/*
 * Shows environmental trend data for one device as a line chart with two tabs: PM2.5 and PM10
 * drawn together, or noise alone. onCreateView binds the views, styles the tabs, configures the
 * chart and then starts the PM load. The PM2.5 request chains into the PM10 request, and only the
 * PM10 reply draws both lines through setPmData. The noise tab runs one request into setNoiseData.
 * The flag isFirst records the active tab and is checked in every reply, and the entry lists and
 * the time-label list changeinfoX are fields that the axis formatter reads each time it draws.
 */
package com.welmerex.gzsite.Fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welmerex.gzsite.Activity.EnvEquipmentListActivity;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.MonitorChangeInfoBean;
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
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The chart listener recentres the view on a tapped point, and the SeekBar callbacks only redraw
 * the chart.
 */
public class FragmentMonitorChange extends BaseFragment implements SeekBar.OnSeekBarChangeListener, OnChartValueSelectedListener {
    @BindView(R.id.prl_view)
    SwipeRefreshLayout prl_view;
    @BindView(R.id.change_spray)
    TextView change_spray;
    @BindView(R.id.change_noise)
    TextView change_noise;
    @BindView(R.id.chart_change)
    LineChart chart_change;
    /**
     * Set in onAttach, which runs before onCreateView, so initView can reach the application
     * object through it.
     */
    private Context mActivity;
    private MyApplication mApp;

    /**
     * True while the PM tab is active and false on the noise tab; the refresh gesture, the tab
     * clicks and every reply handler branch on it.
     */
    private  Boolean isFirst=true;
    /**
     * Copied from EnvEquipmentListActivity's static field in initView; while it is empty no
     * request is sent and the chart stays blank.
     */
    private String deviceCode="";
    /**
     * Each Entry has x equal to its position in the reply list (0 to n-1) and y the reading, so x
     * also indexes changeinfoX.
     */
    ArrayList<Entry> pmTpf =new ArrayList<>();
    ArrayList<Entry> pmTen =new ArrayList<>();
    ArrayList<Entry> noise =new ArrayList<>();
    /**
     * One collect-time string per point, cleared and refilled by every accepted reply, so after
     * the PM chain it holds the PM10 times.
     */
    ArrayList<String> changeinfoX=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(null != rootView) {
            // Views are bound before initView, initChat and initData run, because all three use
            // the bound fields.
            ButterKnife.bind(this,rootView);
        }
       //创建完布局，再做的事
        initView();
        // The chart is configured before initData so its listener, legend and axes are set before
        // any reply can reach setPmData.
        initChat();
        initData();
        return rootView;
    }
    private void initView() {
        mApp = (MyApplication) mActivity.getApplicationContext();
        deviceCode=EnvEquipmentListActivity.deviceCode;
        // The screen opens on the PM tab: the spray label gets the selected colours and the noise
        // label the unselected ones, the same styling clickTab1Layout applies.
        GradientDrawable myGrad1 = (GradientDrawable)change_spray.getBackground();
        myGrad1.setColor(getResources().getColor(R.color.change_btn));
        change_spray.setTextColor(getResources().getColor(R.color.wran_bg));
        GradientDrawable myGrad2 = (GradientDrawable)change_noise.getBackground();
        myGrad2.setColor(getResources().getColor(R.color.wran_bg));
        change_noise.setTextColor(getResources().getColor(R.color.black));
        isFirst=true;

        prl_view.setColorSchemeResources(R.color.colorPrimary);
        prl_view.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener(){

            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads whichever tab is active by re-running its tab handler,
                // which also restyles the labels and clears the chart first.
                if(isFirst){
                    clickTab1Layout();
                }else {
                    clickTab2Layout();
                }

            }
        });
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_monitor_change;
    }

    /**
     * Loads only the PM series; the noise series is loaded only through clickTab2Layout.
     */
    private void initData() {

        if(!TextUtils.isEmpty(deviceCode)){
            PmTpfData();
        }

    }

    /**
     * Posts the device code as a JSON body, runs the call on the io scheduler and delivers results
     * on the main thread, so the callbacks may touch views. A good reply fills pmTpf and
     * changeinfoX and then starts PmTenData; nothing is drawn here.
     */
    private void PmTpfData() {
        prl_view.setRefreshing(true);
        JSONObject jsonObject =null;
        try {
             jsonObject=new JSONObject();
             jsonObject.put("deviceCode",deviceCode);
        }catch (Exception e){

        }
        // The body holds a single key, for example {"deviceCode":"A01"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (jsonObject.toString()));
        mApp.getOkHttpApi().getCommonService().
                getEnvirPmtpf(body).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MonitorChangeInfoBean>() {
                    @Override
                    public void onCompleted() {
                        // The spinner is turned off in each of the three callbacks, so it stops
                        // whether the call ends normally or with an error.
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        prl_view.setRefreshing(false);
                        System.out.println("PM2.5数据异常  " + e.getMessage());
                    }

                    @Override
                    public void onNext(MonitorChangeInfoBean result) {

                        if (result != null) {
                            // Code 0 means success and 1 shows a toast. Any other code, an empty
                            // list, or a reply for the tab no longer shown leaves the chart as it was.
                            if (result.getCode() == 0) {
                                // The reply is used only if the PM tab is still active and the
                                // list has at least one reading.
                                if (isFirst && result.getData() != null&&result.getData().getList().size()>0) {

                                    pmTpf.clear();
                                    changeinfoX.clear();
                                    // For readings 35.2, 40.0 and 38.5 this builds entries
                                    // (0,35.2), (1,40.0), (2,38.5) and three time labels.
                                    for (int i = 0; i <result.getData().getList().size() ; i++) {
                                        float val = (float) (result.getData().getList().get(i).getValue_data());
                                        pmTpf.add(new Entry(i, val));
                                        changeinfoX.add( result.getData().getList().get(i).getCollect_time());
                                    }
                                    if(!TextUtils.isEmpty(deviceCode)){
                                        // Second request of the chain; if it fails or returns
                                        // nothing, pmTpf already holds new values but the chart is
                                        // not redrawn.
                                        PmTenData();
                                    }


                                }
                            } else if (result.getCode() == 1) {
                                ToastUtil.showToastShort("PM2.5数据异常");
                            }
                        }
                        prl_view.setRefreshing(false);
                    }
                });
    }
    /**
     * Same request shape as PmTpfData against the PM10 endpoint. A good reply rebuilds pmTen,
     * replaces changeinfoX with the PM10 times and draws both series.
     */
    private void PmTenData() {
        prl_view.setRefreshing(true);
        JSONObject jsonObject =null;
        try {
            jsonObject=new JSONObject();
            jsonObject.put("deviceCode",deviceCode);
        }catch (Exception e){

        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (jsonObject.toString()));
        mApp.getOkHttpApi().getCommonService().
                getEnvirPmten(body).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MonitorChangeInfoBean>() {
                    @Override
                    public void onCompleted() {
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        prl_view.setRefreshing(false);
                        System.out.println("PM10数据异常  " + e.getMessage());
                    }

                    @Override
                    public void onNext(MonitorChangeInfoBean result) {

                        if (result != null) {
                            if (result.getCode() == 0) {
                                if (isFirst && result.getData() != null&& result.getData().getList().size()>0) {
                                    pmTen.clear();
                                    changeinfoX.clear();
                                    for (int i = 0; i <result.getData().getList().size() ; i++) {
                                        float val = (float) (result.getData().getList().get(i).getValue_data());
                                        pmTen.add(new Entry(i, val));
                                        Log.e("settine", "onNext: "+result.getData().getList().get(i).getCollect_time() );
                                        changeinfoX.add( result.getData().getList().get(i).getCollect_time());
                                    }


                                    // The two strings become the legend names of the first and
                                    // second data set.
                                    setPmData("PM2.5","PM10");



                                }
                            } else if (result.getCode() == 1) {
                                ToastUtil.showToastShort("PM10数据异常");
                            }
                        }
                        prl_view.setRefreshing(false);
                    }
                });
    }
    /**
     * Loads the noise series for the noise tab; unlike the PM requests, a failed call shows a
     * toast instead of printing to the console.
     */
    private void NoiseData() {
        prl_view.setRefreshing(true);
        JSONObject jsonObject =null;
        try {
            jsonObject=new JSONObject();
            jsonObject.put("deviceCode",deviceCode);
        }catch (Exception e){

        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                (jsonObject.toString()));
        mApp.getOkHttpApi().getCommonService().getEnvirNoise(body).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<MonitorChangeInfoBean>() {
                    @Override
                    public void onCompleted() {
                        prl_view.setRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        prl_view.setRefreshing(false);
                        ToastUtil.showToastShort("噪音数据异常");
                    }

                    @Override
                    public void onNext(MonitorChangeInfoBean result) {

                        if (result != null) {
                            if (result.getCode() == 0) {
                                // The reply is used only while the noise tab is still active, so a
                                // late reply after switching back to PM is dropped.
                                if (!isFirst && result.getData() != null&& result.getData().getList().size()>0) {
                                    noise.clear();
                                    changeinfoX.clear();
                                    for (int i = 0; i <result.getData().getList().size() ; i++) {
                                        float val = (float) (result.getData().getList().get(i).getValue_data());
                                        noise.add(new Entry(i, val));
                                        changeinfoX.add( result.getData().getList().get(i).getCollect_time());
                                    }


                                    // The string becomes the legend name of the single noise data
                                    // set.
                                    setNoiseData("噪音");


                                }
                            } else if (result.getCode() == 1) {
                                ToastUtil.showToastShort("噪音数据异常");
                            }
                        }
                        prl_view.setRefreshing(false);
                    }
                });
    }
    /**
     * One-time chart setup for touch, drag, zoom, legend and axes; the data is attached later by
     * setPmData or setNoiseData.
     */
    private void initChat() {
        chart_change.setOnChartValueSelectedListener(this);

        chart_change.getDescription().setEnabled(false);

        chart_change.setTouchEnabled(true);

        // 拖拽移动
        chart_change.setDragDecelerationFrictionCoef(0.9f);
        chart_change.setDragEnabled(true);
        chart_change.setScaleEnabled(true);

        chart_change.setDrawGridBackground(false);
        chart_change.setHighlightPerDragEnabled(true);

        // 允许双指缩放
        chart_change.setPinchZoom(true);

        chart_change.setBackgroundColor(getResources().getColor(R.color.change_chat));

        // 动画
        chart_change.animateX(2500);

        //获取标签
        Legend l = chart_change.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(12f);
        l.setTextColor(getResources().getColor(R.color.black));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

        //设置X轴

        XAxis xAxis = chart_change.getXAxis();
        xAxis.setTextSize(8f);
        xAxis.setTextColor(getResources().getColor(R.color.black));

        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置左Y轴
        YAxis leftAxis = chart_change.getAxisLeft();
        leftAxis.setTextSize(12f);
        leftAxis.setTextColor(getResources().getColor(R.color.black));
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);


        //设置右Y轴
        YAxis rightAxis = chart_change.getAxisRight();
        // Only the left axis is shown, and every data set built in this class is bound to LEFT.
        rightAxis.setEnabled(false);

    }

    @OnClick({R.id.change_spray, R.id.change_noise})
    public void onClick(View view) {
        // Tapping the tab that is already active does nothing; only a switch restyles the labels
        // and reloads data.
        switch (view.getId()) {
            case R.id.change_spray:
                if(!isFirst){
                    clickTab1Layout();
                }
                break;
            case R.id.change_noise:
                if(isFirst){
                    clickTab2Layout();
                }
                break;
        }

    }

    /**
     * 喷淋
     */
    private void clickTab1Layout() {
        // Selects the PM tab by swapping the two labels' colours, sets isFirst, empties the chart
        // so old values disappear while loading, and reloads through initData.
        GradientDrawable myGrad1 = (GradientDrawable)change_spray.getBackground();
        myGrad1.setColor(getResources().getColor(R.color.change_btn));
        change_spray.setTextColor(getResources().getColor(R.color.wran_bg));
        GradientDrawable myGrad2 = (GradientDrawable)change_noise.getBackground();
        myGrad2.setColor(getResources().getColor(R.color.wran_bg));
        change_noise.setTextColor(getResources().getColor(R.color.black));
        isFirst=true;
        chart_change.clearValues();
        if(!TextUtils.isEmpty(deviceCode)){
            initData();
        }

    }

    /**
     * 噪音
     */
    private void clickTab2Layout() {
        // Selects the noise tab, the mirror of clickTab1Layout, and loads through NoiseData.
        GradientDrawable myGrad2 = (GradientDrawable)change_noise.getBackground();
        myGrad2.setColor(getResources().getColor(R.color.change_btn));
        change_noise.setTextColor(getResources().getColor(R.color.wran_bg));
        GradientDrawable myGrad1 = (GradientDrawable)change_spray.getBackground();
        myGrad1.setColor(getResources().getColor(R.color.wran_bg));
        change_spray.setTextColor(getResources().getColor(R.color.black));
        isFirst=false;
        chart_change.clearValues();

        if(!TextUtils.isEmpty(deviceCode)){
            NoiseData();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Only forces a redraw; the progress value is not read.
        chart_change.invalidate();

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    // 设置pm数据
    private void setPmData(String indexName1, String indexName2) {

        // If the chart already holds data sets, the new PM lists are swapped into sets 0 and 1 and
        // the chart is notified. Otherwise both sets are built, red for PM2.5 and green for PM10,
        // and attached as new LineData.
        if (chart_change.getData() != null &&
                chart_change.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart_change.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) chart_change.getData().getDataSetByIndex(1);
            set1.setValues(pmTpf);
            set2.setValues(pmTen);
            if (chart_change.getXAxis() != null) {
                XAxis xAxis = chart_change.getXAxis();

                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {

                        // The axis value is truncated to an int and wrapped by the label count:
                        // with 24 labels, 5.7 shows label 5 and 25 shows label 1.
                        return changeinfoX.get((int) value % changeinfoX.size());
                    }
                });
            }

            // notifyDataChanged recomputes the data's bounds after setValues, and
            // notifyDataSetChanged makes the chart recompute its axes and redraw.
            chart_change.getData().notifyDataChanged();
            chart_change.notifyDataSetChanged();
        } else {
            LineDataSet set1;

            // First draw: each series gets a 2px line, 3px solid circles and a fill with alpha 65.
            set1 = new LineDataSet(pmTpf, indexName1);


            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(getResources().getColor(R.color.red));
            set1.setCircleColor(getResources().getColor(R.color.red));
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(getResources().getColor(R.color.chat_fill));
            set1.setHighLightColor(getResources().getColor(R.color.colorPrimary));
            set1.setDrawCircleHole(false);

            LineDataSet set2;
            set2 = new LineDataSet(pmTen, indexName2);
            set2.setAxisDependency(YAxis.AxisDependency.LEFT);
            set2.setColor(getResources().getColor(R.color.player_green));
            set2.setCircleColor(getResources().getColor(R.color.red));
            set2.setLineWidth(2f);
            set2.setCircleRadius(3f);
            set2.setFillAlpha(65);
            set2.setFillColor(getResources().getColor(R.color.chat_fill));
            set2.setDrawCircleHole(false);
            set2.setHighLightColor(getResources().getColor(R.color.colorPrimary));

            if (chart_change.getXAxis() != null) {
                XAxis xAxis = chart_change.getXAxis();
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {

                        return changeinfoX.get((int) value % changeinfoX.size());
                    }
                });
            }

            // create a data object with the data sets
            LineData data = new LineData(set1, set2);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(10f);

            // set data
            chart_change.setData(data);

            // Both branches enable fill, so every set ends up drawn filled.
            List<ILineDataSet> sets = chart_change.getData().getDataSets();
            for (ILineDataSet iSet : sets) {
                LineDataSet set = (LineDataSet) iSet;
                if (set.isDrawFilledEnabled())
                    set.setDrawFilled(true);
                else
                    set.setDrawFilled(true);
            }

            chart_change.invalidate();
        }
    }
    // 设置噪音数据
    private void setNoiseData(String indexName1) {

        // Same two paths as setPmData but with one set. The reuse path installs no new formatter,
        // yet the labels still follow, because the existing formatter reads the changeinfoX field
        // that NoiseData has just refilled.
        if (chart_change.getData() != null &&
                chart_change.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) chart_change.getData().getDataSetByIndex(0);
            set1.setValues(noise);

            chart_change.getData().notifyDataChanged();
            chart_change.notifyDataSetChanged();
        } else {
            LineDataSet set1;

            set1 = new LineDataSet(noise, indexName1);


            set1.setAxisDependency(YAxis.AxisDependency.LEFT);
            set1.setColor(getResources().getColor(R.color.red));
            set1.setCircleColor(getResources().getColor(R.color.red));
            set1.setLineWidth(2f);
            set1.setCircleRadius(3f);
            set1.setFillAlpha(65);
            set1.setFillColor(getResources().getColor(R.color.chat_fill));
            set1.setHighLightColor(getResources().getColor(R.color.colorPrimary));
            set1.setDrawCircleHole(false);



            if (chart_change.getXAxis() != null) {
                XAxis xAxis = chart_change.getXAxis();
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {

                        return changeinfoX.get((int) value % changeinfoX.size());
                    }
                });
            }

            // create a data object with the data sets
            LineData data = new LineData(set1);
            data.setValueTextColor(Color.BLACK);
            data.setValueTextSize(10f);

            // set data
            chart_change.setData(data);

            List<ILineDataSet> sets = chart_change.getData().getDataSets();
            for (ILineDataSet iSet : sets) {
                LineDataSet set = (LineDataSet) iSet;
                if (set.isDrawFilledEnabled())
                    set.setDrawFilled(true);
                else
                    set.setDrawFilled(true);
            }

            chart_change.invalidate();
        }
    }

    /**
     * Builds a new one-element list on each call.
     */
    public List<String> initNearbyDatas() {
        List<String> list = new ArrayList<>();
        list.add("人员");

        return list;
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Pans the view with a 500 ms animation to centre the tapped entry, using the axis of the
        // data set that the highlight belongs to.
        chart_change.centerViewToAnimated(e.getX(), e.getY(), chart_change.getData().getDataSetByIndex(h.getDataSetIndex())
                .getAxisDependency(), 500);
    }

    @Override
    public void onNothingSelected() {

    }
}
