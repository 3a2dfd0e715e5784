/*
 * Holds broadcast action names as mutable static strings; the defaults can be used as they are, or
 * rewritten by initTags to carry an app-specific prefix.
 */
package cn.taldeno.core.action;

public class ActionTag {

	public static String INTENT_ACTION_CHANGE_TAB = "com.house365.core.action.CHANGE_TAB";

	public static String INTENT_ACTION_LOGGED_OUT = "com.house365.core.action.LOGGED_OUT";
	public static String INTENT_ACTION_LOGGED_OUT_ACCOUNT = "com.house365.core.action.LOGGED_OUT_ACCOUNT";
	public static String INTENT_ACTION_LOGGED_IN = "com.house365.core.action.LOGGED_IN";
	public static String INTENT_ACTION_CHANGE_CITY = "com.house365.core.action.CHANGE_CITY";

	public static String INTENT_ACTION_CAPTURE_FINISH = "com.house365.core.action.CAPTURE_FINISH";

	public static String INTENT_ACTION_REFRESH_USER_INFO = "com.house365.core.action.REFRESH_USER_INFO";
	
	public static String INTENT_ACTION_WEIXIN="com.tencent.mm";

	/**
	 * 传入前缀，初始化Action
	 */
	public static void initTags(String appName) {
		// Each name is rebuilt from its literal default, not from its current value, so repeated
		// calls replace the prefix instead of stacking it; the result is appName, a dot, then the
		// default. Code that read a name before this call keeps the unprefixed value, so call it
		// before anything reads these fields. INTENT_ACTION_WEIXIN is left unchanged.
		INTENT_ACTION_CHANGE_TAB = appName + ".com.house365.core.action.CHANGE_TAB";

		INTENT_ACTION_LOGGED_OUT = appName + ".com.house365.core.action.LOGGED_OUT";
		INTENT_ACTION_LOGGED_OUT_ACCOUNT = appName + ".com.house365.core.action.LOGGED_OUT_ACCOUNT";
		INTENT_ACTION_LOGGED_IN = appName + ".com.house365.core.action.LOGGED_IN";
		INTENT_ACTION_CHANGE_CITY = appName + ".com.house365.core.action.CHANGE_CITY";

		INTENT_ACTION_CAPTURE_FINISH = appName + ".com.house365.core.action.CAPTURE_FINISH";

		INTENT_ACTION_REFRESH_USER_INFO = appName + ".com.house365.core.action.REFRESH_USER_INFO";

	}

}
