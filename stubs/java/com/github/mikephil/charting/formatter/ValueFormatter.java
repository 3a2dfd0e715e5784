// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer that no registry
// serves: keeps the data and settings the app gives it and draws nothing.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.PieEntry;

/** Turns values into label text; subclasses override the form they need. */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getFormattedValue(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** Text of an axis label. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value, axis);
    }

    /** Text of a pie slice's value. */
    public String getPieLabel(float value, PieEntry pieEntry) {
        return getFormattedValue(value);
    }
}
