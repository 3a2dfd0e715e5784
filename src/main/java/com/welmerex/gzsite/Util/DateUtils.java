/*
 * Gives today's date and time fields for date pickers, and formats dates as text in the local time
 * zone.
 */
package com.welmerex.gzsite.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：今天的年月日时分（月份从 1 开始，供日期选择器使用）及日期格式化
 */
public class DateUtils {

    public static int getTodayYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getTodayMonth() {
        // Calendar.MONTH counts from 0, so 1 is added: March becomes 3.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getTodayDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 24-hour clock, 0–23.
     */
    public static int getTodayHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getTodayMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * 今天，格式 yyyy-MM-dd，例如 2020-03-05
     */
    public static String getCurrentNowTime_Today() {
        // A new formatter is made on each call, so callers share no formatter state.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /**
     * 毫秒时间戳转为 yyyy-MM-dd HH:mm:ss
     */
    public static String times(long time) {
        // time is milliseconds since the epoch, e.g. System.currentTimeMillis().
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
