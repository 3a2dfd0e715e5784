/*
 * Draws one line per goods kind from a single server response. onCreateView binds the chart, sets
 * it up in initChart and then starts getData. The network call runs on an io thread and delivers
 * on the main thread to setChartData. mTimeList is shared state: setChartData refills it, the
 * x-axis formatter reads it to label each index, and the marker view is handed it. initChart must
 * run before data arrives because it installs both readers of that list.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.MarkView.ShipGoodCountMarkView;
import com.welmerex.gzsite.Model.ShipGoodsCountBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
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

/**
 * 船舶运营管理: goods brought into port over time, one line per goods kind (page 0 of
 * ShipOperationManagerActivity). A tap shows the time, the goods and its count.
 */
public class FragmentShipOperationLine extends BaseFragment {

    /** One colour per line, reused in turn when there are more goods kinds. */
    static final int[] COLORS = {Color.rgb(83, 114, 252), Color.rgb(89, 200, 226),
            Color.rgb(255, 167, 38), Color.rgb(102, 187, 106), Color.rgb(239, 83, 80)};

    /**
     * Assigned by ButterKnife.bind in onCreateView; null before that call and after the binding is
     * released.
     */
    @BindView(R.id.chart_goods_line)
    LineChart mChart;

    private MyApplication mApp;
    private ShipGoodCountMarkView mMarkView;
    /**
     * Time labels indexed by x value. This class never reassigns the field; it only clears and
     * refills the list, so the axis formatter always reads the current labels.
     */
    private List<String> mTimeList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ship_operation_line;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initChart, which dereferences mChart.
        ButterKnife.bind(this, rootView);
        // The cast requires the application object to be a MyApplication; getData needs it for the
        // profile and the HTTP service.
        mApp = (MyApplication) mActivity.getApplicationContext();
        initChart();
        // getData only starts the request; the chart is filled later, when the response reaches
        // the main thread.
        getData();
        return rootView;
    }

    private void initChart() {
        mChart.getDescription().setEnabled(false);
        mChart.setNoDataText("暂无数据");
        mChart.setNoDataTextColor(ResUtils.getColor(R.color.colorPrimary));
        mChart.setDrawGridBackground(false);
        mChart.getAxisRight().setEnabled(false);
        // Fixes the left axis floor at 0 instead of letting the chart fit it to the smallest
        // count.
        mChart.getAxisLeft().setAxisMinimum(0);

        mMarkView = new ShipGoodCountMarkView(getActivity());
        mMarkView.setxLabels(mTimeList);
        mChart.setMarker(mMarkView);

        // x is the index of a time in mTimeList
        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps axis labels on whole indexes, so the formatter is not asked for
        // positions between two times.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The float is truncated: 2.0 gives index 2 and the third time. Out-of-range
                // values, such as -1 or the list size, get an empty label instead of an exception.
                int index = (int) value;
                return index >= 0 && index < mTimeList.size() ? mTimeList.get(index) : "";
            }
        });
    }

    private void setChartData(ShipGoodsCountBean.DataBean data) {
        // The list is emptied even when the new response has no times, so old labels do not
        // remain.
        mTimeList.clear();
        if (data.getTimeList() != null) {
            mTimeList.addAll(data.getTimeList());
        }
        List<ILineDataSet> dataSets = new ArrayList<>();
        if (data.getCargoList() != null) {
            // Cargo i gets colour COLORS[i % 5]. With seven kinds, the sixth and seventh reuse the
            // first two colours.
            for (int i = 0; i < data.getCargoList().size(); i++) {
                ShipGoodsCountBean.DataBean.CargoListBean cargo = data.getCargoList().get(i);
                List<Entry> entries = new ArrayList<>();
                if (cargo.getCountList() != null) {
                    for (int j = 0; j < cargo.getCountList().size(); j++) {
                        // the goods name is the entry's data, shown by the marker with the count
                        entries.add(new Entry(j, StringUtils.toFloat(cargo.getCountList().get(j)), cargo.getCargoName()));
                    }
                }
                // The goods name is also the data set's label. A kind with a null or empty count
                // list still gets a line with no points.
                LineDataSet dataSet = new LineDataSet(entries, cargo.getCargoName());
                dataSet.setColor(COLORS[i % COLORS.length]);
                dataSet.setCircleColor(COLORS[i % COLORS.length]);
                dataSet.setLineWidth(1.5f);
                // Values are not drawn beside the points.
                dataSet.setDrawValues(false);
                dataSets.add(dataSet);
            }
        }
        // Reached only when the cargo list is null or empty. clearValues drops the previous lines
        // so an older plot is not kept.
        if (dataSets.isEmpty()) {
            mChart.clearValues();
            return;
        }
        mChart.setData(new LineData(dataSets));
        // Animates the x direction over 1500 ms each time new data is set.
        mChart.animateX(1500);
    }

    private void getData() {
        Map<String, String> maps = new HashMap<>();
        // The body is a JSON object with the single key companyCode, taken from the application's
        // user profile.
        maps.put("companyCode", mApp.userProfile.getProjectCodeLast());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJsonString(maps));
        mApp.getOkHttpApi().getCommonService().getShipGoodsCount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShipGoodsCountBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure only a toast appears; the chart keeps whatever it
                        // showed.
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(ShipGoodsCountBean result) {
                        try {
                            if (result != null) {
                                // Code 0 with data draws the chart, and a non-zero code shows the
                                // server's message. Code 0 without data does nothing, leaving the
                                // chart as it was.
                                if (result.getCode() == 0 && result.getData() != null) {
                                    setChartData(result.getData());
                                } else if (result.getCode() != 0) {
                                    ToastUtil.showToastShort(result.getMessage());
                                }
                            } else {
                                ToastUtil.showToastShort("网络数据有异常");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }
}
