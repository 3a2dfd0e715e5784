// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer that no registry
// serves: keeps the data and settings the app gives it and draws nothing.
package com.github.mikephil.charting.formatter;

/** Label i of a list for the value i; blank where the list has none. */
public class IndexAxisValueFormatter extends ValueFormatter {
    private final String[] mValues = new String[0];

    public IndexAxisValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < mValues.length ? mValues[index] : "";
    }
}
