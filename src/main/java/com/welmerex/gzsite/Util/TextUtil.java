/*
 * Checks whether a string has no visible text.
 */
package com.welmerex.gzsite.Util;

/**
 * 字符串判断
 */
public class TextUtil {

    /**
     * null、空串或只有空白字符都算空
     */
    public static boolean isEmpty(String str) {
        // trim drops leading and trailing spaces and control characters.
        return str == null || str.trim().length() == 0;
    }
}
