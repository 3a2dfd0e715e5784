package com.welmerex.gzsite.Util;

import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.view.View;

import com.welmerex.gzsite.R;

/**
 * AntiShakeUtils，快速点击工具
 */

public class AntiShakeUtils {

    /**
     * Default minimum gap of 1000 ms between accepted clicks.
     */
    private static final long INTERNAL_TIME = 1000L;

    /**
     * check is double click
     *
     * @param target target view
     * @return true: click too fast, ignore event<br>false: normal
     */
    public static boolean isInvalidClick(@NonNull View target) {
        return isInvalidClick(target, INTERNAL_TIME);
    }

    /**
     * check is double click
     *
     * @param target       target view
     * @param internalTime internal time
     * @return true: click too fast, ignore event<br>false: normal
     */
    public static boolean isInvalidClick(@NonNull View target, @IntRange(from = 0) long internalTime) {
        long curTimeStamp = System.currentTimeMillis();
        // The last accepted time is kept in the view's tag, so each view is tracked on its own.
        Object time = target.getTag(R.id.last_click_time);
        boolean isInvalid = false;
        if (time == null) {
            target.setTag(R.id.last_click_time, curTimeStamp);
        } else {
            long lastClickTimeStamp = (long) time;
            // Example: last accepted click at 1000, now 1600, window 1000 gives 600 < 1000, so the
            // click is ignored. Ignored clicks do not move the stamp. If the clock goes backwards
            // the gap is negative and the click counts as too fast.
            isInvalid = curTimeStamp - lastClickTimeStamp < internalTime;
        }
        if (!isInvalid) {
            target.setTag(R.id.last_click_time, curTimeStamp);
        }
        return isInvalid;
    }
}
