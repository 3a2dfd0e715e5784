/*
 * Shows two donut charts of helmet data for a company picked from the logged-in user's company
 * list. One chart splits helmet counts by white, blue, red and yellow; the other splits the
 * utilization rate into used and unused. onCreate sets up the title bar and the application
 * reference, styles both charts, then fills the spinner and loads the first company; picking
 * another company reloads. Each load posts the company code as JSON on the io scheduler and
 * handles the reply on the main thread, where setData rebuilds each chart. A reply with no data
 * object draws a single placeholder slice in both charts.
 */
package com.welmerex.gzsite.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.UserInfoBean;
import com.welmerex.gzsite.Model.UtilizationRateBean;
import com.welmerex.gzsite.R;
import com.welmerex.gzsite.Util.ToastUtil;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.kongzue.dialog.v3.WaitDialog;
import com.xuexiang.xutil.resource.ResUtils;

import java.math.BigDecimal;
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

public class Helmet_Analycis_Activity extends SuperActivity {
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.home_chart_one)
    PieChart mChartone;
    @BindView(R.id.home_chart_two)
    PieChart mCharttwo;
    @BindView(R.id.nice_spinner_code)
    NiceSpinner mSpinner;
    /**
     * Slice labels for the first chart, in the same order as the white, blue, red and yellow
     * counts built in onNext.
     */
    protected String[] mPartiesone = new String[]{
            "白", "蓝", "红", "黄",
    };
    /**
     * Slice labels for the second chart: used, then unused.
     */
    protected String[] mPartiestwo = new String[]{
            "已使用", "未使用",
    };
    /**
     * Latest data object from the server, replaced by an empty DataBean when the reply carries
     * none.
     */
    UtilizationRateBean.DataBean databean;
    public MyApplication mApp;
    /**
     * Login id of the selected company; sent as companyCode on each request.
     */
    private String mCompanyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because it assigns mApp, which initCompanyCode reads.
        initView();
        initChat(mChartone);
        initChat(mCharttwo);
        initCompanyCode();
    }

    private void initCompanyCode() {
        // With no user info or company list, the spinner stays empty and no request is made, so
        // both charts keep their no-data text.
        if (mApp.userProfile.getUserInfo() == null || mApp.userProfile.getUserInfo().getCompanyCodeList() == null) {
            return;
        }
        if (mApp.userProfile.getUserInfo().getCompanyCodeList().size() > 0) {
            List<String> datasetcount = new ArrayList<>();
            for (int i = 0; i < mApp.userProfile.getUserInfo().getCompanyCodeList().size(); i++) {
                datasetcount.add(mApp.userProfile.getUserInfo().getCompanyCodeList().get(i).getUserName());
            }
            if (datasetcount.size() > 0) {
                // Spinner entries are user names, and a selected position maps back to the same
                // index in the company list to get the login id.
                mSpinner.attachDataSource(datasetcount);
                mSpinner.setSelectedIndex(0);
                mSpinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
                    @Override
                    public void onItemSelected(NiceSpinner parent, View view, int position, long id) {
                        mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(position).getLoginId();
                        initNetData(mCompanyCode);
                    }
                });
            }
            // The first company is loaded here directly; the listener covers later selections.
            mCompanyCode = mApp.userProfile.getUserInfo().getCompanyCodeList().get(0).getLoginId();
            initNetData(mCompanyCode);
        }
    }

    private void initNetData(String mCompanyCode) {
        // The wait dialog is dismissed in onNext, onError and onCompleted, so every ending of the
        // request closes it.
        WaitDialog.show(Helmet_Analycis_Activity.this, "获取中...");
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("companyCode",mCompanyCode);
        } catch (Exception e) {
        }
        // The body is a JSON object with one key, e.g. {"companyCode":"A1"} for login id A1.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The request runs on the io scheduler and the callbacks run on the main thread, so they
        // can touch views and show toasts.
        mApp.getOkHttpApi().getCommonService()
                .getUtilizationRate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UtilizationRateBean>() {
                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        // A failed request only shows a toast; the charts keep their previous
                        // data.
                        ToastUtil.showToastShort("异常");
                        Log.e("TAG", "onError: " + e.toString()+"&&"+e.getMessage());
                    }

                    @Override
                    public void onNext(UtilizationRateBean result) {
                        WaitDialog.dismiss();
                        try {
                            if (result == null) {
                                ToastUtil.showToastShort("返回失败");
                                return;
                            }
                            // Any code other than 0 counts as a failure and leaves the charts
                            // unchanged.
                            if (result.getCode() != 0) {
                                ToastUtil.showToastShort("请求失败");
                                return;
                            }
                            WaitDialog.dismiss();
                            Log.i("TAG", "onNext: " + result.getData());
                            databean = result.getData();
                            // isZero makes both setData calls draw the placeholder slice instead
                            // of real values.
                            boolean isZero = false;
                            if (databean == null) {
                                isZero = true;
                                databean = new UtilizationRateBean.DataBean();
                            }
                            float[] rangeone = new float[]{
                                    databean.getWhite(),
                                    databean.getBlue(),
                                    databean.getRed(),
                                    databean.getYellow()
                            };
                            setData(rangeone.length, rangeone, mChartone, isZero, 0);

                            // The rate is read as a fraction of 1; e.g. 0.75 gives slices 0.75 and
                            // 0.25, which percent mode shows as 75% and 25%.
                            double mothNumOfOnline = databean.getUtilizationRate();
                            BigDecimal b1 = new BigDecimal(String.valueOf(mothNumOfOnline));
                            float useletf=b1.floatValue();
                            float unuseletf= (1-useletf);
                            float[] rangetwo = new float[]{
                                    useletf,
                                    unuseletf,
                            };
                            setData(rangetwo.length, rangetwo, mCharttwo, isZero, 1);
                        } catch (Exception e) {
                            // Any exception while reading the data or building the charts ends in
                            // a toast instead of a crash.
                            ToastUtil.showToastShort("数据解析错误");
                        }
                    }
                });
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_helmet_analycis;
    }
    private void initView() {
        text_context.setText("安全帽分析");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);
        mApp = (MyApplication) getApplicationContext();
    }

    /**
     * Gives both charts the same look and legend; data only arrives later through setData.
     */
    private void initChat(PieChart mchart) {
        mchart.setBackgroundColor(Color.WHITE);
        // Percent mode shows each slice as its share of the total rather than its raw value, e.g.
        // counts 3 and 1 show as 75% and 25%.
        mchart.setUsePercentValues(true);
        mchart.getDescription().setEnabled(false);

        //设置内环
        mchart.setDrawHoleEnabled(true);
        //设置内环内部颜色
        mchart.setHoleColor(Color.WHITE);
        //设置没有数据的提示
        mchart.setNoDataText("暂无数据");
        mchart.setNoDataTextColor(ResUtils.getColor(R.color.colorPrimary));
        //设置内环中透明圈颜色
        mchart.setTransparentCircleColor(Color.WHITE);
        //设置内环透明度
        mchart.setTransparentCircleAlpha(110);

        // The hole covers 60% of the radius and the translucent ring reaches 61%, leaving a thin
        // ring around the hole.
        mchart.setHoleRadius(60f);
        mchart.setTransparentCircleRadius(61f);

        mchart.setRotationEnabled(false);
        mchart.setHighlightPerTapEnabled(true);

        //设置最大扇形旋转的范围
        mchart.setMaxAngle(360f);
        //设置开始旋转的角度
        mchart.setRotationAngle(0);

        mchart.setCenterTextOffset(0, -20);
        //设置数据实体颜色参数
        mchart.setEntryLabelColor(Color.BLACK);
        // A label text size of 0 hides the slice labels, so the names appear only in the legend.
        mchart.setEntryLabelTextSize(0f);

        // 设置图例
        Legend l = mchart.getLegend();

        l.setEnabled(true);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }

    /**
     * Rebuilds one chart. i picks the label set (0 for colours, 1 for usage) and count entries are
     * read from range; any other i yields an empty data set.
     */
    private void setData(int count, float[] range, PieChart mchart, boolean iszero, int i) {
        ArrayList<PieEntry> values = new ArrayList<PieEntry>();
        // The placeholder keeps only range[0] under one label, and its value text is hidden by
        // size 0 and a transparent colour.
        if (iszero) {
            values.add(new PieEntry(range[0], "暂无"));
            PieDataSet dataSet = new PieDataSet(values, "");
            // 图表块之间夹角大小
            dataSet.setSliceSpace(3f);
            // 点击选中时的部分增量
            dataSet.setSelectionShift(5f);
            dataSet.setValueLineColor(getResources().getColor(R.color.no));
            // 设置饼状图每部分内容填充的颜色
            dataSet.setColor(getResources().getColor(R.color.end_progress));
            // 设置饼状图每部分内容填充的内容字体颜色
            dataSet.setValueTextColor(getResources().getColor(R.color.transparent));
            dataSet.setValueTextSize(0.0f);
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(0.0f);
            data.setValueTextColor(getResources().getColor(R.color.no));

            mchart.setData(data);
            //更新这个饼状图实例;
            // 如果调用了 setData 就需要调用 invalidate();
            mchart.invalidate();
            // Returns early so the real-data branch below cannot replace the placeholder.
            return;
        }
        if (i == 0) {
            for (int j = 0; j < count; j++) {
                // j % length keeps the label lookup inside the array even if count exceeds the
                // number of labels.
                values.add(new PieEntry(range[j],
                        mPartiesone[j % mPartiesone.length]));
            }
        }
        if (i == 1) {
            for (int j = 0; j < count; j++) {
                values.add(new PieEntry(range[j],
                        mPartiestwo[j % mPartiestwo.length]));
            }
        }
        PieDataSet dataSet = new PieDataSet(values, "");

        // 图表块之间夹角大小
        dataSet.setSliceSpace(3f);
        // 点击选中时的部分增量
        dataSet.setSelectionShift(5f);
        // 图表块连接线颜色
        dataSet.setValueLineColor(getResources().getColor(R.color.no));
// 设置饼状图每部分内容填充的颜色
        int[] MATERIAL_COLORS = {
                ColorTemplate.rgb("#6c42f1"),
                ColorTemplate.rgb("#3c99fc"),
                ColorTemplate.rgb("#fcc64c"),
                ColorTemplate.rgb("#e25620")
        };
        // Colours are applied to slices in order; four colours cover the four slices of the first
        // chart and the two of the second.
        dataSet.setColors(MATERIAL_COLORS);
        dataSet.setValueTextColor(getResources().getColor(R.color.black));
        dataSet.setValueTextSize(10f);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(getResources().getColor(R.color.black));

        mchart.setData(data);
        //更新这个饼状图实例;
        // 如果调用了 setData 就需要调用 invalidate();
        mchart.invalidate();
    }

    /**
     * Only the back icon is handled, and it closes the screen.
     */
    @OnClick({R.id.icon_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_left:
                finish();
                break;
        }
    }
}
