// Stand-in for DateUtils of the XUtil utility library (com.xuexiang.xutil), which no registry serves
// (JitPack only). The app shows and sends dates as "yyyy-MM-dd" and times as "yyyy-MM-dd HH:mm:ss".
package com.xuexiang.xutil.data;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static final ThreadLocal<DateFormat> yyyyMMdd = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
    };

    public static final ThreadLocal<DateFormat> yyyyMMddHHmmss = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }
    };

    private DateUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    /** The day n days before today, as "yyyy-MM-dd", or with the time of now when needHMS is true. */
    public static String nDaysBeforeToday(int n, boolean needHMS) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -n);
        return (needHMS ? yyyyMMddHHmmss : yyyyMMdd).get().format(c.getTime());
    }

    /** The time in the text, or -1 when the text is not in the format. */
    public static long string2Millis(String time, DateFormat format) {
        Date date = string2Date(time, format);
        return date == null ? -1 : date.getTime();
    }

    /** The date in the text, or null when the text is not in the format. */
    public static Date string2Date(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonth(Date date) {
        return field(date, Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    private static int field(Date date, int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(field);
    }
}
