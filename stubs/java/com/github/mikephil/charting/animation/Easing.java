// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), a chart renderer that no registry
// serves: keeps the data and settings the app gives it and draws nothing.
package com.github.mikephil.charting.animation;

public class Easing {

    /** Maps elapsed time (0..1) to progress (0..1). */
    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInCubic = input -> input * input * input;
}
