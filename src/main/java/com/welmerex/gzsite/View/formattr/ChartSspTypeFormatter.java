/*
 * Formats chart values as percentages with thousands grouping and exactly two decimals, so
 * 12345.678 becomes "12,345.68%".
 */
package com.welmerex.gzsite.View.formattr;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public class ChartSspTypeFormatter extends ValueFormatter {

    public DecimalFormat mFormat;

    public ChartSspTypeFormatter() {
        mFormat = new DecimalFormat("###,###,##0.00");
    }
    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value)+"%";
    }
}
