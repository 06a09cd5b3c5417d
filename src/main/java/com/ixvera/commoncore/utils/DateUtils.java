/*
 * Converts between Date objects, epoch milliseconds and formatted text, and moves "yyyy-MM-dd" day
 * strings back or forward by one day. Each call builds its own SimpleDateFormat with the China
 * locale, so no formatter instance is shared between calls or threads.
 */
package com.ixvera.commoncore.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    public static long getTime(Date date) {
        return date.getTime();
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 文本转日期
     */
    public static Date YmdHmsToDate(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
    }

    /**
     * 毫秒转日期，精度截到 pattern 所含的部分（如 "yyyy-MM-dd" 为当天零点）
     */
    public static Date longToDate(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // Formatting and then parsing drops every field the pattern leaves out. With
            // "yyyy-MM-dd", an instant at 14:30 comes back as 00:00 of the same day in the default
            // time zone.
            return format.parse(format.format(new Date(time)));
        } catch (ParseException e) {
            // If the pattern's output can't be parsed back, the instant is returned without
            // truncation.
            return new Date(time);
        }
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * "yyyy-MM-dd" 的前一天
     */
    public static String delTime(String day) {
        return moveDay(day, -1);
    }

    /**
     * "yyyy-MM-dd" 的后一天
     */
    public static String addTime(String day) {
        return moveDay(day, 1);
    }

    private static String moveDay(String day, int amount) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(day));
            // Calendar.add rolls over month and year ends, so the last day of a month moves to the
            // first day of the next one.
            calendar.add(Calendar.DAY_OF_MONTH, amount);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            // Input that can't be parsed is returned unchanged instead of throwing.
            return day;
        }
    }
}
