/*
 * Plain JVM tests of static helpers: ID-card validation, the mainland mobile-number check, the MD5
 * hex digest and the date formats other code parses back. None of them uses the Android runtime or
 * the test server.
 */
package com.welmerex.gzsite.Util;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The checks the worker, login and spray-control jobs rest on.
 */
public class CoreUtilRulesTest {

    @Test
    public void idCardCheckAcceptsValidNumbersOnly() {
        // An 18-digit number ending in the check character X is accepted in upper and lower case.
        assertTrue(IDCardUtils.validateCard("11010519491231002X"));
        assertTrue(IDCardUtils.validateCard("11010519491231002x"));
        // 2000-02-29 exists because 2000 is divisible by 400 and so is a leap year.
        assertTrue(IDCardUtils.validateCard("110101200002290018"));
        // wrong check digit
        assertFalse(IDCardUtils.validateCard("440304199001011234"));
        // wrong length
        assertFalse(IDCardUtils.validateCard("44030419900101123"));
        assertFalse(IDCardUtils.validateCard("4403041990010112334"));
        // no such date (2001 is not a leap year), checksum otherwise right
        assertFalse(IDCardUtils.validateCard("110101200102290015"));
    }

    @Test
    public void mobileCheckWantsElevenDigitMainlandNumbers() {
        assertTrue(RegexUtil.isMobileNumber("13812345678"));
        assertTrue(RegexUtil.isMobileNumber("19912345678"));
        // A number starting 12 is rejected, while the 13 and 19 prefixes above pass.
        assertFalse(RegexUtil.isMobileNumber("12812345678"));
        assertFalse(RegexUtil.isMobileNumber("1381234567"));
        assertFalse(RegexUtil.isMobileNumber("138123456789"));
        assertFalse(RegexUtil.isMobileNumber("1381234567a"));
    }

    @Test
    public void md5IsLowerCaseHex() {
        // MD5 of "abc" is the standard test vector, 32 lower-case hex digits.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.encrypt("abc"));
    }

    @Test
    public void datesFormatInThePatternsTheCallersParse() throws Exception {
        // The date is split on '-' and each part parsed as an int, so zero padding does not
        // matter.
        String[] today = DateUtils.getCurrentNowTime_Today().split("-");
        assertEquals(DateUtils.getTodayYear(), Integer.parseInt(today[0]));
        assertEquals(DateUtils.getTodayMonth(), Integer.parseInt(today[1]));
        assertEquals(DateUtils.getTodayDay(), Integer.parseInt(today[2]));

        long millis = 1700000000000L;
        String text = DateUtils.times(millis);
        // The round trip is exact only because 1700000000000 has no sub-second part, which the
        // pattern would drop, and because both sides format in the same time zone.
        assertEquals(millis, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text).getTime());
    }
}
