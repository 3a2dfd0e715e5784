// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer that no registry
// serves: keeps the data and settings the app gives it and draws nothing.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * An axis: its range, limit lines and label formatter. Lines, grid and label layout are not
 * kept: nothing is drawn.
 */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter;
    private final List<LimitLine> mLimitLines = new ArrayList<>();
    private Float mAxisMinimum;
    private Float mAxisMaximum;

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The set formatter, or one printing the plain value. */
    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter() {
            };
        }
        return mValueFormatter;
    }

    /** The text of label number index, as the formatter gives it for that index. */
    public String getFormattedLabel(int index) {
        return getValueFormatter().getAxisLabel(index, this);
    }

    public void addLimitLine(LimitLine line) {
        mLimitLines.add(line);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public void setAxisMinimum(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mAxisMaximum = max;
    }

    /** The set minimum, or null where the data would decide it. */
    public Float getAxisMinimum() {
        return mAxisMinimum;
    }

    /** The set maximum, or null where the data would decide it. */
    public Float getAxisMaximum() {
        return mAxisMaximum;
    }

    // Drawing options: not kept.

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }

    public void setGranularity(float granularity) {
    }

    public void setGranularityEnabled(boolean enabled) {
    }

    public void setLabelCount(int count) {
    }

    public void setLabelCount(int count, boolean force) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setGridColor(int color) {
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }
}
