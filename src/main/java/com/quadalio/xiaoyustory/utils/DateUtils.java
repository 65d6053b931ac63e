/*
 * Parses date strings into milliseconds and formats durations. parseTime is the base: isToday and
 * getAge both go through it, and getAge checks its 0 result for empty or unparseable input.
 * extractDate and the formatters work directly on strings and numbers.
 */
package com.quadalio.xiaoyustory.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期、时长的解析与格式化
 */
public class DateUtils {

    private static final String PATTERN_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_DATE = "yyyy-MM-dd";
    /**
     * Anchored at the start, with a one- or two-digit month and day.
     */
    private static final Pattern DATE_PREFIX = Pattern.compile("^\\d{4}-\\d{1,2}-\\d{1,2}");

    /**
     * 解析"yyyy-MM-dd HH:mm:ss"或"yyyy-MM-dd"，返回毫秒；为空或无法解析时返回0
     */
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        // The longer pattern goes first because DateFormat.parse may stop before the end of the
        // text, so trying the date-only pattern first would drop the time of a full timestamp.
        for (String pattern : new String[]{PATTERN_TIME, PATTERN_DATE}) {
            try {
                // A new formatter for each attempt, since SimpleDateFormat keeps mutable state and
                // is not thread-safe.
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
            } catch (ParseException e) {
                // 尝试下一种格式
            }
        }
        return 0;
    }

    /**
     * 取出日期部分，如"2019-01-08 10:00:00"得到"2019-01-08"；没有日期时返回null
     */
    public static String extractDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        Matcher matcher = DATE_PREFIX.matcher(time);
        // With the ^ anchor, find only matches at the start, so text with a leading word such as
        // "at " returns null.
        return matcher.find() ? matcher.group() : null;
    }

    public static boolean isToday(String date) {
        Calendar day = Calendar.getInstance();
        // An empty or unparseable string is compared as time 0.
        day.setTimeInMillis(parseTime(date));
        Calendar now = Calendar.getInstance();
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isThisYear(Date date) {
        Calendar day = Calendar.getInstance();
        day.setTime(date);
        return day.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 周岁，生日为空或无法解析时返回0
     */
    public static int getAge(String birthday) {
        long birthTime = parseTime(birthday);
        if (birthTime == 0) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthTime);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Subtracts a year while this year's birthday is still ahead: a year gap of 10, with today
        // one day before the birthday's month and day, gives 9.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * 秒数格式化为"mm:ss"，满一小时为"HH:mm:ss"
     */
    public static String formatTime(int seconds) {
        // For 3725 seconds this is 1 hour, 2 minutes and 5 seconds, giving "01:02:05"; for 125
        // seconds the hour is dropped, giving "02:05".
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, secs);
    }

    /**
     * 剩余毫秒数格式化为"HH:mm:ss"，小时数可超过24
     */
    public static String formatRemainingTime(long millis) {
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                millis / TimeConstants.HOUR,
                millis % TimeConstants.HOUR / TimeConstants.MIN,
                millis % TimeConstants.MIN / TimeConstants.SEC);
    }
}
