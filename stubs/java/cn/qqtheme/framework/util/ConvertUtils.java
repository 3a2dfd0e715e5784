// Stand-in for ConvertUtils of the AndroidPicker library (cn.qqtheme.framework), which no registry serves.
package cn.qqtheme.framework.util;

import android.content.Context;
import android.util.TypedValue;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    /** dp to pixels on this screen. */
    public static int toPx(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
