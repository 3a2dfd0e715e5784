/*
 * Checks mainland mobile numbers with one precompiled pattern.
 */
package com.welmerex.gzsite.Util;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegexUtil {

    /** 大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNumber(String mobile) {
        // Null is false; a 10- or 12-digit string, or one whose second digit is 1 or 2, fails the
        // pattern.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
