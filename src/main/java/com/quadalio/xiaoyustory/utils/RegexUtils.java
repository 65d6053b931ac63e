/*
 * Checks whether a whole string looks like a date or a time; Pattern.matches needs the entire
 * input to match, and null gives false.
 */
package com.quadalio.xiaoyustory.utils;

import java.util.regex.Pattern;

/**
 * 日期、时间格式的正则判断
 */
public class RegexUtils {

    /**
     * 日期，可带时分秒：yyyy-MM-dd 或 yyyy-MM-dd HH:mm:ss
     */
    private static final String REGEX_DATE = "\\d{4}-\\d{1,2}-\\d{1,2}( \\d{1,2}:\\d{1,2}(:\\d{1,2})?)?";
    /**
     * 时间：HH:mm 或 HH:mm:ss
     */
    private static final String REGEX_TIME = "\\d{1,2}:\\d{1,2}(:\\d{1,2})?";

    public static boolean isDate(String input) {
        return input != null && Pattern.matches(REGEX_DATE, input);
    }

    public static boolean isDateOrTime(String input) {
        // "10:30" passes through the time pattern, while "10:30 extra" fails both patterns.
        return isDate(input) || (input != null && Pattern.matches(REGEX_TIME, input));
    }
}
