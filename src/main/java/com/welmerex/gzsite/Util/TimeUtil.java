/*
 * Formats the current time, to the minute, for display.
 */
package com.welmerex.gzsite.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间显示
 */
public class TimeUtil {

    /**
     * 当前时间，精确到分钟：yyyy-MM-dd HH:mm
     */
    public static String getNowTime2min() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
