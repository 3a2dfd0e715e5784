/*
 * Marker popup for a two-series line chart: on highlight it titles itself with the x-axis label
 * for the point. It then shows the label and whole-number y of the entry at the same position in
 * the first and second data sets, and sits centred above the point.
 */
package com.welmerex.gzsite.MarkView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.welmerex.gzsite.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/**
 * 描述 用于显示x,y轴的值
 */
public class SspMonthMarkView extends MarkerView {

    private TextView mTxtStart;
    private TextView mTxtEnd;
    private TextView mTxtTitle;

    public SspMonthMarkView(Context context) {
        super(context, R.layout.markview_ssp);
        mTxtTitle = findViewById(R.id.txt_title);
        mTxtStart = findViewById(R.id.txt_start);
        mTxtEnd = findViewById(R.id.txt_end);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        LineChart chart = (LineChart) getChartView();
        // Entry x values are taken as 1-based, so x 3 reads entry index 2 from each data set,
        // while x 0 gives -1 and skips both series.
        int index = (int) e.getX() - 1;
        mTxtTitle.setText(chart.getXAxis().getFormattedLabel((int) e.getX()));
        List<ILineDataSet> dataSets = chart.getLineData().getDataSets();
        // A missing data set, an out-of-range index or a null entry leaves the text from the
        // previous highlight in place.
        if (dataSets.size() > 0 && index >= 0 && index < dataSets.get(0).getEntryCount()) {
            Entry start = dataSets.get(0).getEntryForIndex(index);
            if (start != null) {
                mTxtStart.setText(dataSets.get(0).getLabel() + ": " + (int) start.getY() + "个");
            }
        }
        if (dataSets.size() > 1 && index >= 0 && index < dataSets.get(1).getEntryCount()) {
            Entry end = dataSets.get(1).getEntryForIndex(index);
            if (end != null) {
                mTxtEnd.setText(dataSets.get(1).getLabel() + ": " + (int) end.getY() + "个");
            }
        }
        // The base class measures and lays out the marker here, so this call comes after the texts
        // change to size the popup for the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
