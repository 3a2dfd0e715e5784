/*
 * Builds pie slice labels: the slice value rounded to a whole number, followed by the text of the
 * entry's attached data object; values of zero or below show "0".
 */
package com.welmerex.gzsite.View.formattr;

import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class ChartGoodsPieFormatter extends ValueFormatter {
    public ChartGoodsPieFormatter() {

    }
    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        if(value > 0){
            return  Math.round(value)+pieEntry.getData().toString();
        }
        return "0";
    }
}
