/*
 * Finds the current process's name by matching its pid among the running app processes that
 * ActivityManager reports. Returns an empty string when the service, the list or a match is
 * missing.
 */
package com.welmerex.gzsite.Util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 系统相关函数类
 */
public class SystemUtil {

	/**
	 * 返回当前app的包名
	 * 
	 * @param context
	 * 
	 * @return 包名
	 */
	public static String getAppPackageName(Context context) {
		// 得到当前进程的pid
		int pid = android.os.Process.myPid();
		// 通过ActivityManager得到当前进程的信息：包名
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = null;
		if (am != null) {
			list = am.getRunningAppProcesses();
		}
		if (list != null) {
			for (ActivityManager.RunningAppProcessInfo info : list) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		return "";
	}

	
}
