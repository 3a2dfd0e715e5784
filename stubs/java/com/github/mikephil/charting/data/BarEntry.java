// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer that no registry
// serves: keeps the data and settings the app gives it and draws nothing.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Drawable icon) {
        super(x, y, icon);
    }
}
