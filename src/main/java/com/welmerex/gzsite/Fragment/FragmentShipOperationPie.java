/*
 * Shows each goods kind's total as a slice of a donut chart, using the same getShipGoodsCount
 * request the line page makes. onCreateView binds the chart, styles it in initChart and starts
 * getData. The response is handled on the main thread, where setChartData turns each cargo entry
 * into one slice. Slices take the line page's COLORS, so a kind at the same position in the cargo
 * list gets the same colour on both pages.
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

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseFragment.BaseFragment;
import com.welmerex.gzsite.Model.ShipGoodsCountBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.welmerex.gzsite.View.formattr.ChartGoodsPieFormatter;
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
 * 船舶运营管理: share of each goods kind in the goods brought into port (page 1 of
 * ShipOperationManagerActivity). A slice shows its total with the unit.
 */
public class FragmentShipOperationPie extends BaseFragment {

    /**
     * Assigned by ButterKnife.bind in onCreateView; initChart and setChartData need it non-null.
     */
    @BindView(R.id.chart_goods_pie)
    PieChart mChart;

    private MyApplication mApp;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_ship_operation_pie;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must precede initChart, which dereferences mChart.
        ButterKnife.bind(this, rootView);
        mApp = (MyApplication) mActivity.getApplicationContext();
        initChart();
        getData();
        // The chart is empty until the request started by getData answers.
        return rootView;
    }

    private void initChart() {
        mChart.getDescription().setEnabled(false);
        mChart.setNoDataText("暂无数据");
        mChart.setNoDataTextColor(ResUtils.getColor(R.color.colorPrimary));
        // Raw totals are shown, not percentages, so the value formatter receives the cargo count
        // itself.
        mChart.setUsePercentValues(false);
        // The hole is filled white to match the background the labels sit on.
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setEntryLabelColor(Color.BLACK);
        mChart.setEntryLabelTextSize(12f);
    }

    private void setChartData(ShipGoodsCountBean.DataBean data) {
        List<PieEntry> entries = new ArrayList<>();
        if (data.getCargoList() != null) {
            for (ShipGoodsCountBean.DataBean.CargoListBean cargo : data.getCargoList()) {
                // the unit is the entry's data: ChartGoodsPieFormatter writes the total with it
                entries.add(new PieEntry(StringUtils.toFloat(cargo.getCargoCount()), cargo.getCargoName(),
                        cargo.getUnit() == null ? "" : cargo.getUnit()));
            }
        }
        // Reached only when the cargo list is null or empty; clearValues drops any earlier slices.
        if (entries.isEmpty()) {
            mChart.clearValues();
            return;
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        // The colour array is cycled by slice index, so with six kinds the sixth slice takes the
        // first colour again.
        dataSet.setColors(FragmentShipOperationLine.COLORS);
        dataSet.setSliceSpace(2f);
        PieData pieData = new PieData(dataSet);
        // Slice values go through ChartGoodsPieFormatter at size 12 in white, drawn on the
        // coloured slice.
        pieData.setValueFormatter(new ChartGoodsPieFormatter());
        pieData.setValueTextSize(12f);
        pieData.setValueTextColor(Color.WHITE);
        mChart.setData(pieData);
        // Animates over 1400 ms each time new data is set.
        mChart.animateY(1400);
    }

    private void getData() {
        Map<String, String> maps = new HashMap<>();
        // Same one-key JSON body as the line page: companyCode from the user profile.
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
                        // On a network failure only a toast appears, and the chart is left
                        // unchanged.
                        ToastUtil.showToastShort("网络异常");
                    }

                    @Override
                    public void onNext(ShipGoodsCountBean result) {
                        try {
                            if (result != null) {
                                // Code 0 with data draws the slices, and a non-zero code shows the
                                // server's message. Code 0 without data leaves the chart as it
                                // was.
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
