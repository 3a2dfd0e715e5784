/*
 * Holds shared string constants, including the intent action name used for logout.
 */
package com.welmerex.gzsite.Action;

public class ActionCode {

    public static final String INTENT_ACTION_LOGOUT = "com.welmerex_site.intent.action.LOGOUT";

    public static final String test = "测试代码二";


}
