// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer that no registry
// serves: keeps the data and settings the app gives it and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** No bar is drawn, so its bounds are empty. */
    public void getBarBounds(BarEntry e, RectF outputRect) {
        outputRect.setEmpty();
    }

    // Drawing options: not kept.

    public void setFitBars(boolean enabled) {
    }

    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
    }
}
