/*
 * Formats dates with SimpleDateFormat patterns, names weekdays in Chinese and compares calendars
 * by day. Each format call builds its own formatter, so no formatter is shared between threads.
 */
package com.zalrolin.alibrary.util;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatUtils {
    public static String formatCurrentDate(String pattern) {
        // A null or empty pattern falls back to yyyy-MM-dd; an invalid pattern is logged and the
        // method returns "".
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        String formatDate = "";
        try {
            // 日期时间格式
            SimpleDateFormat sdfThreadLocal = new SimpleDateFormat(pattern);
            formatDate = sdfThreadLocal.format(new Date());
        } catch (Exception e) {
            Log.e("FormatDateString", "Format from pattern error: pattern["
                    + pattern + "] maybe wrong!");
        }
        return formatDate;
    }

    public static String getChineseWeekday(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The first-day setting doesn't change DAY_OF_WEEK, which stays 1 for Sunday through 7 for
        // Saturday.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        String dayDesc = "";
        // Maps each weekday to its Chinese label, with Sunday first as in Calendar's numbering.
        switch (day) {
            case Calendar.SUNDAY:
                dayDesc = "星期日";
                break;
            case Calendar.MONDAY:
                dayDesc = "星期一";
                break;
            case Calendar.TUESDAY:
                dayDesc = "星期二";
                break;
            case Calendar.WEDNESDAY:
                dayDesc = "星期三";
                break;
            case Calendar.THURSDAY:
                dayDesc = "星期四";
                break;
            case Calendar.FRIDAY:
                dayDesc = "星期五";
                break;
            case Calendar.SATURDAY:
                dayDesc = "星期六";
                break;
        }
        return dayDesc;
    }

    public static String formatDate(Date date, String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd";
        }
        String formatDate = "";
        try {
            // 日期时间格式
            SimpleDateFormat sdfThreadLocal = new SimpleDateFormat(pattern);
            // A null date fails inside format and is caught like a bad pattern, giving "".
            formatDate = sdfThreadLocal.format(date);
        } catch (Exception e) {
            Log.e("FormatDateString", "Format from pattern error: pattern["
                    + pattern + "] maybe wrong!");
        }
        return formatDate;
    }

    public static boolean isSameDay(Calendar calDateA, Calendar calDateB) {
        // Either argument null gives false. Otherwise year and day-of-year must match, so the same
        // month and day in different years count as different days; time of day is not compared.
        return null != calDateA
                && null != calDateB
                && (calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR)
                && calDateA.get(Calendar.MONTH) == (calDateB
                .get(Calendar.MONTH)) && calDateA
                .get(Calendar.DAY_OF_YEAR) == (calDateB
                .get(Calendar.DAY_OF_YEAR)));
    }

}
