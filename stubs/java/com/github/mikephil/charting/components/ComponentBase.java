// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer that no registry
// serves: keeps the data and settings the app gives it and draws nothing.
package com.github.mikephil.charting.components;

/** What every chart part has: whether it is shown. Text style is not kept. */
public abstract class ComponentBase {
    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextSize(float size) {
    }

    public void setTextColor(int color) {
    }

    public void setYOffset(float offset) {
    }
}
