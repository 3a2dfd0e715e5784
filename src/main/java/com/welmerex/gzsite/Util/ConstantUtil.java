/*
 * Holds app-wide constants: an application name and the QR-scan request code.
 */
package com.welmerex.gzsite.Util;

public class ConstantUtil {

    public static String APPLICATION_NAME = "APPFrame";

    //扫一扫  请求码
    public static final int REQUEST_QR_CODE = 9001;

}
