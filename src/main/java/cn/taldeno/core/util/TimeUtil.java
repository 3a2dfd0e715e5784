package cn.taldeno.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

	/**
	 * Seconds since 1970 as date and time, e.g. "2024-05-01 08:30".
	 */
	public static String toDateAndTime(long seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
	}
}
