// Stand-in for StringUtils of the XUtil utility library (com.xuexiang.xutil), which no registry serves
// (JitPack only).
package com.xuexiang.xutil.common;

public final class StringUtils {
    private StringUtils() {
    }

    /** null or no characters. */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** The whole number in the text, or 0 when there is none. */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    /** The number in the text, or 0 when there is none. */
    public static float toFloat(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (NullPointerException | NumberFormatException e) {
            return 0f;
        }
    }
}
