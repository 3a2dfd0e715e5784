/*
 * Exception event analysis screen, drawn as an upper half-donut pie chart. The user picks a start
 * date and an end date with two wheel pickers, which store "year-month-day" strings in startTime
 * and endTime and echo them into text views. The query button posts those dates and the user's
 * project code as JSON. The response's name/count pairs are written into the shared parties list
 * and a parallel float array, and setData rebuilds the chart from them. mSubscription holds the
 * in-flight request; it is cancelled before each new query and when the activity is destroyed.
 */
package com.welmerex.gzsite.Activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.welmerex.gzsite.Application.MyApplication;
import com.welmerex.gzsite.BaseActivity.SuperActivity;
import com.welmerex.gzsite.Model.ExceptionBean;
import com.welmerex.gzsite.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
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

public class Exception_Analycis_Activity extends SuperActivity {

    /**
     * Index-aligned with the range array passed to setData, so parties.get(i) labels slice i. It
     * is cleared and refilled on every successful response.
     */
    public List<String> parties = new ArrayList<>(); //定义饼图legend上显示的文字内容
    public MyApplication mApp;
    /**
     * Holds the current request so that a newer query or onDestroy can cancel it before its
     * callbacks touch this activity's views.
     */
    private Subscription mSubscription;
    /**
     * Both date strings stay null until the matching picker returns a date.
     */
    public String startTime;
    public String endTime;
    @BindView(R.id.icon_left)
    ImageView icon_left;
    @BindView(R.id.text_context)
    TextView text_context;
    @BindView(R.id.icon_right)
    ImageView icon_right;
    @BindView(R.id.worker_chart)
    PieChart worker_chart;
    @BindView(R.id.tv_time_start)
    TextView tv_time_start;
    @BindView(R.id.tv_time_end)
    TextView tv_time_end;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mApp has to be assigned before any query runs, because onExceptionByNet reads the
        // project code and the API service from it.
        mApp = (MyApplication) getApplicationContext();
        initView();
        // initChat only styles the chart; the chart gets entries only later, through setData.
        initChat();
        float[] range = {1, 2, 1, 6};
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_exception_analycis;
    }

    private void initView() {
        text_context.setText("异常事件分析");
        icon_left.setImageResource(R.drawable.back);
        icon_right.setVisibility(View.INVISIBLE);

    }

    protected String[] mParties = new String[]{
            "使用中", "未使用", "已损坏", "其他"
    };

    private void initChat() {
        worker_chart.setBackgroundColor(Color.WHITE);
        moveOffScreen();
        worker_chart.setUsePercentValues(true); //使用百分比显示
        worker_chart.getDescription().setEnabled(false);

        worker_chart.setDrawHoleEnabled(true);  //是否显示PieChart内部圆环(true:下面属性才有意义)
        worker_chart.setHoleColor(Color.WHITE); //设置PieChart内部圆的颜色
        //设置PieChart内部透明圆与内部圆间距填充颜色
        worker_chart.setTransparentCircleColor(Color.WHITE);
        // The alpha runs from 0 to 255, so 110 draws the ring between the hole (radius 58) and the
        // transparent circle (radius 61) at about 43% opacity.
        worker_chart.setTransparentCircleAlpha(110);
        worker_chart.setHoleRadius(58f); //设置PieChart内部圆的半径
        worker_chart.setTransparentCircleRadius(61f); //设置PieChart内部透明圆的半径
        worker_chart.setDrawCenterText(true); //PieChart中间是否显示文字
        worker_chart.setRotationEnabled(false); //设置pieChart图表是否可以手动旋转
        worker_chart.setHighlightPerTapEnabled(true); //设置piecahrt图表点击Item高亮是否可用
        //设置PieChart图表最后的角度，0°在x轴的最右侧，270°在x轴的最上方
        worker_chart.setMaxAngle(180);
        worker_chart.setRotationAngle(180);
        worker_chart.setCenterTextOffset(0, -20);  //设置PieChart 中心点的偏移
        worker_chart.setEntryLabelColor(Color.BLACK);
        // A text size of 0 hides the slice labels, so names appear only in the legend on the
        // right.
        worker_chart.setEntryLabelTextSize(0f);
        //设置主体Item样式内容
        Legend l = worker_chart.getLegend(); //注释显示标签
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP); //设置显示位置
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL); //设置显示方向
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }

    //设置饼图图像不显示的处理（饼图滑行至屏幕外）
    private void moveOffScreen() {
        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();  // deprecated
        int offset = (int) (height * 0.65);
        RelativeLayout.LayoutParams rlParams =
                (RelativeLayout.LayoutParams) worker_chart.getLayoutParams();
        rlParams.setMargins(0, 0, 0, -offset);
        worker_chart.setLayoutParams(rlParams);
    }

    //设置饼图数据
    private void setData(int count, float[] range, boolean isZero) {
        //设置显示图内容以及图标颜色
        ArrayList<PieEntry> values = new ArrayList<>();
        //在未加载接口时显示一个圆环
        if (isZero) {
            values.add(new PieEntry(range[0], "暂无"));

        } else {
            for (int i = 0; i < count; i++) {
                values.add(new PieEntry(range[i], parties.get(i)));
            }

        }

        PieDataSet dataSet = new PieDataSet(values, "");
        // Leaves a 3 dp gap between slices and pushes a tapped slice 5 dp outward when it is
        // highlighted.
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        // 设置pie图标上字、线的颜色
        dataSet.setValueLineColor(getResources().getColor(R.color.no));

        //未加载接口时,饼图显示
        if (isZero) {
            dataSet.setColor(getResources().getColor(R.color.end_progress));
            // Making the value text transparent and size 0 hides the percentages on the slices.
            dataSet.setValueTextColor(getResources().getColor(R.color.transparent)); //每个扇形上面的文字的颜色
            dataSet.setValueTextSize(0f);
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(0f);
            data.setValueTextColor(getResources().getColor(R.color.no));

            worker_chart.setData(data);
            worker_chart.invalidate(); //用来显示之前设置的样式

        } else {
            // MPAndroidChart picks each slice's color by index modulo the list size, so a fifth
            // entry reuses the first color.
            int[] MATERIAL_COLORS = {
                    ColorTemplate.rgb("#6c42f1"), ColorTemplate.rgb("#3c99fc"), ColorTemplate.rgb("#fcc64c"), ColorTemplate.rgb("#e25620")
            };
            dataSet.setColors(MATERIAL_COLORS);
            dataSet.setValueTextColor(getResources().getColor(R.color.transparent)); //每个扇形上面的文字的颜色
            dataSet.setValueTextSize(0f);
            PieData data = new PieData(dataSet);
            data.setValueFormatter(new PercentFormatter());
            data.setValueTextSize(0f);
            data.setValueTextColor(getResources().getColor(R.color.no));

            worker_chart.setData(data);
            worker_chart.invalidate(); //用来显示之前设置的样式
        }
    }


    @OnClick({R.id.tv_time_start, R.id.tv_time_end,R.id.select_date_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_time_start:
                chooseDateStart();
                break;
            case R.id.tv_time_end:
                chooseDateEnd();
                break;
            case R.id.select_date_btn:
                onExceptionByNet();
                break;
            default:
                break;
        }
    }

    /**
     * 获取异常事件分析
     */
    private void onExceptionByNet() {
        // When startTime or endTime is still null, Android's JSONObject.put removes that key, so
        // the request goes out without that date.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("startTime", startTime);
            jsonObject.put("endTime", endTime);
            jsonObject.put("companyCode", mApp.userProfile.getProjectCodeLast());
        } catch (Exception e) {

        }


        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());


                // Cancelling the previous request means a slow earlier response cannot overwrite
                // the chart for a newer query.
                if (mSubscription != null) {
                    mSubscription.unsubscribe();
                }
                // The network call runs on the IO scheduler, and the callbacks come back on the
                // main thread because they update the chart and show toasts.
                mSubscription = mApp.getOkHttpApi().getCommonService().selectException(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExceptionBean>() {

                    @Override
                    public void onCompleted() {
                        WaitDialog.dismiss();

                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitDialog.dismiss();
                        Toast.makeText(Exception_Analycis_Activity.this, "查询失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onNext(ExceptionBean Bean) {
                        if (Bean != null) {
                                // Builds the parallel arrays. For example, data [{A,5},{B,3}]
                                // gives range {5,3} and parties [A,B], which setData(2, …) draws
                                // as 62.5% and 37.5%. getData() must not be null.
                                int leng = Bean.getData().size();
                                float[] range = new float[leng];
                                parties.clear();
                                for (int i = 0; i < leng; i++) {
                                    range[i]=Bean.getData().get(i).getCount();
                                    parties.add(Bean.getData().get(i).getName());
                                }
                            setData(leng, range, false);
                        }
                    }
                });


    }

    /*****************
     * 日期选择
     **********************/
    private void chooseDateStart() {
        // The selectable range runs from 2010-01-01 to 2058-12-30, and the picker always opens on
        // 2018-07-19, whatever was picked before.
        DatePicker picker = new DatePicker(this);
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
                // The text view and startTime get the same string, built from the picker's year,
                // month and day strings joined with dashes.
                tv_time_start.setText(year + "-" + month + "-" + day);
                startTime = year + "-" + month + "-" + day;

            }
        });
        // Updates the title while the wheels move. Each callback takes the changed part from its
        // argument and the other two parts from the picker's current selection.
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
     * Mirrors chooseDateStart, but writes tv_time_end and endTime; nothing checks that the end
     * date falls after the start date.
     */
    private void chooseDateEnd() {
        DatePicker picker = new DatePicker(this);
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
                tv_time_end.setText(year + "-" + month + "-" + day);
                endTime = year + "-" + month + "-" + day;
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


}
