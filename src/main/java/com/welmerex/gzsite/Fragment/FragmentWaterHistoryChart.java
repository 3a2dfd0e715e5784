/*
 * Draws a device's draft-value history for a date range as a filled line chart with early-warning
 * and alarm limit lines. The device id and date range come from the fragment arguments under id,
 * startDate and endDate. onCreateView binds the chart, reads those arguments and styles the chart,
 * then getData posts them as JSON to the history service. The response list goes to setChartData
 * on the main thread. refush lets the host change the date range and reload. Requests are not
 * stored, so each getData call starts its own.
 */
package com.welmerex.gzsite.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.taldeno.core.util.JsonUtil;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.MarkView.WaterChartMarkView;
import com.welmerex.gzsite.Model.WaterDeviceHistoryBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.resource.ResUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FragmentWaterHistoryChart extends BaseFragment {

  @BindView(R.id.chart_water)
  LineChart mChartWater;

  /**
   * Request parameters; refush replaces the two dates but never the device id.
   */
  private String mDeviceId;
  private String mStartDate;
  private String mEndDate;

  private MyApplication mApp;

  @Override
  public int getContentViewId() {
    return R.layout.fragment_water_history_chart;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);
    ButterKnife.bind(this, rootView);
    initView();
    initChartWater();
    getData();
    return rootView;
  }

  private void initView() {
    // Arguments must be set before the view is created; with null arguments this throws.
    mDeviceId = getArguments().getString("id");
    mStartDate = getArguments().getString("startDate");
    mEndDate = getArguments().getString("endDate");

    mApp = (MyApplication) mActivity.getApplicationContext();
  }

  private void initChartWater() {
    mChartWater.setBackgroundColor(Color.WHITE);
    mChartWater.getDescription().setEnabled(false);
    mChartWater.setDrawGridBackground(false);
    mChartWater.setDragEnabled(true);
    mChartWater.setScaleEnabled(true);
    mChartWater.setPinchZoom(true);
    // This text stays until setChartData supplies entries, including when a response comes back
    // empty.
    mChartWater.setNoDataText("暂无数据");
    mChartWater.setNoDataTextColor(ResUtils.getColor(R.color.colorPrimary));

    //设置动画
    mChartWater.animateY(2500);
    // These animations run on the still-empty chart; setChartData animates again once data
    // arrives.
    mChartWater.animateX(1500);

    // 设置MarkerView
    WaterChartMarkView mv = new WaterChartMarkView(getActivity());
    mChartWater.setMarker(mv);


    //设置x轴
    XAxis xAxis = mChartWater.getXAxis();
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setDrawGridLines(false);
    // The x axis starts at 0 to match the first entry's index.
    xAxis.setAxisMinimum(0);
    // Keeps x steps at least 20 index units apart.
    xAxis.setGranularity(20f);
    xAxis.setGridColor(Color.rgb(234, 67, 144));
    xAxis.enableGridDashedLine(10f, 10f, 0f);
    // Every x label is blank, so the axis shows no times; each point's time is carried as its
    // entry data instead.
    xAxis.setValueFormatter(new IndexAxisValueFormatter() {
      @Override
      public String getFormattedValue(float value, AxisBase axis) {
        return "";
      }
    });

    //设置y轴
    YAxis leftYAxis = mChartWater.getAxisLeft();
    // The left y axis starts at 0 and holds the limit lines; the right axis is hidden.
    leftYAxis.setAxisMinimum(0);
    leftYAxis.setGridColor(Color.rgb(234, 67, 144));
    leftYAxis.enableGridDashedLine(10f, 10f, 0f);
    mChartWater.getAxisRight().setEnabled(false);

    //设置图例
    mChartWater.getLegend().setEnabled(false);
  }


  /**
   * Builds one data set from the list in order: x is the index, y is the draft value as a float,
   * and the time string is attached as the entry data. Example: items with draft values "1.2" and
   * "1.5" become points (0, 1.2) and (1, 1.5).
   */
  public void setChartData(List<WaterDeviceHistoryBean.DataBean.ListBean> bean) {
    // An empty list returns early and leaves the chart as it was.
    if (bean.size() == 0) {
      return;
    }

    List<Entry> entries = new ArrayList<>();
    for (int i = 0; i < bean.size(); i++) {
      WaterDeviceHistoryBean.DataBean.ListBean data = bean.get(i);
      float value = StringUtils.toFloat(data.getDraftValue());
      Entry entry = new Entry(i, value, data.getTime());
      entries.add(entry);
    }


    LineDataSet lineDataSet = new LineDataSet(entries, "DataSet");
    lineDataSet.setDrawIcons(false);
    lineDataSet.setDrawCircles(false);
    lineDataSet.setDrawValues(false);
    lineDataSet.setColor(Color.rgb(89, 200, 226));
    lineDataSet.setLineWidth(1f);

    lineDataSet.setDrawFilled(true);
    lineDataSet.setFillDrawable(ResUtils.getDrawable(R.drawable.fade_blue));
    // Cubic Bézier mode draws a smoothed curve through the points instead of straight segments.
    lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);

    //设置预警 告警
    float early = StringUtils.toFloat(bean.get(0).getEarlyWarning());
    // Both thresholds come from the first item only; the values on later items are not read.
    float warn = StringUtils.toFloat(bean.get(0).getWaringValue());


    // The early-warning label sits below its line and the alarm label sits above its line.
    LimitLine ll1 = new LimitLine(early, "预警值");
    ll1.setLineWidth(2f);
    ll1.enableDashedLine(10f, 10f, 0f);
    ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
    ll1.setTextSize(10f);


    LimitLine ll2 = new LimitLine(warn, "告警值");
    ll2.setLineWidth(2f);
    ll2.enableDashedLine(10f, 10f, 0f);
    ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
    ll2.setTextSize(10f);

    LineData lineData = new LineData(lineDataSet);
    mChartWater.setData(lineData);
    // Old limit lines are removed first, so reloading through refush does not stack duplicate
    // lines.
    mChartWater.getAxisLeft().removeAllLimitLines();
    mChartWater.getAxisLeft().addLimitLine(ll1);
    mChartWater.getAxisLeft().addLimitLine(ll2);
    // Animates the newly set data with a cubic ease-in.
    mChartWater.animateY(2000, Easing.EaseInCubic);
  }

  private void getData() {
    Map<String, Object> maps = new HashMap<>();
    maps.put("deviceId", mDeviceId);
    maps.put("startTime", mStartDate);
    maps.put("endTime", mEndDate);
    maps.put("page", 0);
    maps.put("pageSize", 0);
    maps.put("sort", 1);

    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
        JsonUtil.toJsonString(maps));

    // Results are observed on the main thread because setChartData touches the chart.
    mApp.getOkHttpApi().getCommonService()
        .getWaterDeviceHistory(body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<WaterDeviceHistoryBean>() {

          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            // On a network error the chart keeps whatever it showed before.
            ToastUtil.showToastShort("网络异常");
          }

          @Override
          public void onNext(WaterDeviceHistoryBean result) {
            try {
              if (result != null) {
                // Only a successful, non-empty list replaces the chart. A success with no items
                // leaves the old chart and shows no toast.
                if (result.getCode() == 0 && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {
                  setChartData(result.getData().getList());
                } else if (result.getCode() != 0) {
                  // A server-side failure shows the message returned by the server.
                  ToastUtil.showToastShort(result.getMessage());
                }
              } else {
                ToastUtil.showToastShort("网络接收异常");
              }
            } catch (Exception e) {
              // Exceptions while parsing values or building the chart become a parse-error toast.
              ToastUtil.showToastShort("数据解析错误");
            }
          }
        });
  }

  /**
   * 刷新数据
   */
  public void refush(String startDate, String endDate) {
    // The old chart stays visible until the new response arrives, and an empty result leaves it in
    // place.
    mStartDate = startDate;
    mEndDate = endDate;
    getData();
  }

}
