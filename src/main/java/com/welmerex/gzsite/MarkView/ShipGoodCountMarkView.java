/*
 * Marker popup for an MPAndroidChart chart: on highlight it shows an x-axis label from a
 * caller-supplied list, then the entry's attached data and whole-number y, centred above the
 * point. setxLabels must run before any highlight, because refreshContent reads the list's size.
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

import java.util.List;

/**
 * 描述 用于显示x,y轴的值
 */
public class ShipGoodCountMarkView extends MarkerView {

    private TextView tvDate;

    private TextView tvValue;

    private List<String> xLabels;

    public ShipGoodCountMarkView(Context context) {
        super(context, R.layout.markview_water);
        tvDate = findViewById(R.id.tv_date);
        tvValue = findViewById(R.id.tv_value);
    }


    public void setxLabels(List<String> xLabels) {
        this.xLabels = xLabels;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // x is a float cast down to an index, so x 2.7 with three labels shows label 2; past the
        // end of the list, tvDate keeps its previous text.
        if (e.getX() < xLabels.size()) {
            tvDate.setText(xLabels.get((int) e.getX()));
        }
        tvValue.setText(e.getData().toString() + "：" + (int) e.getY());
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
