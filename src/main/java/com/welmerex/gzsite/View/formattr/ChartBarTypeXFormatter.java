/*
 * Maps a numeric chart axis value to a text label by looking up a list, for use as an x-axis
 * formatter.
 */
package com.welmerex.gzsite.View.formattr;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class ChartBarTypeXFormatter extends ValueFormatter {

    List<String> list;

    public ChartBarTypeXFormatter(List<String> l) {
        list = l;
    }
    @Override
    public String getFormattedValue(float value) {
        try {
            // The float is truncated first and then divided by 5, so 12.7 gives index 2. Indexes
            // out of range give an empty label.
            int index = (int)value / 5;
            return (index >= 0 && index < list.size()) ? list.get(index) : "";
        } catch (Exception e) {
           return "";
        }
    }
}
