/*
 * Marker popup for a chart: on highlight it shows the entry's attached data as its first line and
 * the raw y value as its second, centred above the point.
 */
package com.welmerex.gzsite.MarkView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.welmerex.gzsite.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * 描述 用于显示x,y轴的值
 */
public class WaterChartMarkView extends MarkerView {

    private TextView tvDate;

    private TextView tvValue;

    public WaterChartMarkView(Context context) {
        super(context, R.layout.markview_water);
        tvDate = findViewById(R.id.tv_date);
        tvValue = findViewById(R.id.tv_value);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvDate.setText(e.getData().toString());
        // y is shown as a float with no rounding, so 3.5 reads "吃水值：3.5" and 4 reads "吃水值：4.0".
        tvValue.setText("吃水值：" + e.getY());
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
