// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer that no registry
// serves: keeps the data and settings the app gives it and draws nothing.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/** A view shown over a selected value. */
public interface IMarker {
    MPPointF getOffset();

    void refreshContent(Entry e, Highlight highlight);
}
