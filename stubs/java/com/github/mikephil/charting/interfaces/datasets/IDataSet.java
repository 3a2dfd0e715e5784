// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer that no registry
// serves: keeps the data and settings the app gives it and draws nothing.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    void setValueFormatter(ValueFormatter formatter);

    ValueFormatter getValueFormatter();

    void setDrawValues(boolean enabled);

    boolean isDrawValuesEnabled();

    void setValueTextColor(int color);

    void setValueTextSize(float size);
}
