/*
 * Checks 18-character resident ID numbers in order: shape, province prefix, a real birth date not
 * in the future, then the weighted check character.
 */
package com.welmerex.gzsite.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 居民身份证号码校验（18 位）
 */
public class IDCardUtils {

    /** 省级行政区代码（号码前两位） */
    private static final List<String> PROVINCES = Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64", "65",
            "71", "81", "82");
    /** 前 17 位的加权因子 */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** 加权和模 11 对应的校验码 */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18 位号码：前 17 位数字，省份代码、出生日期（不晚于今天）有效，末位校验码（X 大小写均可）正确
     */
    public static boolean validateCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a trailing lowercase x match.
        String card = idCard.trim().toUpperCase(Locale.ROOT);
        if (!card.matches("\\d{17}[\\dX]") || !PROVINCES.contains(card.substring(0, 2))) {
            return false;
        }
        // Strict parsing rejects dates such as month 13 or 31 February instead of rolling them
        // over.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            // Characters 7–14 hold the birth date as yyyyMMdd.
            Date birthday = format.parse(card.substring(6, 14));
            if (birthday.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its weight and summed.
            sum += (card.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder picks the expected character: remainder 2 means 'X', remainder 6 means
        // '6'.
        return card.charAt(17) == CHECK_CODES[sum % 11];
    }
}
