/*
 * Turns a date into a Chinese label for today, tomorrow or the day after, or a full
 * Chinese-formatted date, followed by the hour and minute. Both overloads follow the same steps.
 * The string overload first parses yyyy-MM-dd HH:mm and returns "" on a parse error.
 */
package com.zalrolin.alibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RelativeTimeUtils {

    public static String getRelativeDateTime(String strDate) {
        String strDateTime = "";
        try {
            Calendar calendarDate = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            calendarDate.setTime(sdf.parse(strDate));
            Calendar calendarToday = Calendar.getInstance();
            if (DateFormatUtils.isSameDay(calendarDate, calendarToday)) {
                strDateTime = "今天";
            } else if (DateFormatUtils.isSameDay(calendarDate, addDays(calendarToday, 1))) {
                strDateTime = "明天";
            } else if (DateFormatUtils.isSameDay(calendarDate, addDays(
                    calendarToday, 1))) {
                strDateTime = "后天";
            } else {
                strDateTime = new SimpleDateFormat("yyyy年MM月dd日")
                        .format(calendarDate.getTime());
            }
            // The time is always appended; for example, 09:05 becomes 09点05分.
            strDateTime += new SimpleDateFormat("HH点mm分").format(calendarDate
                    .getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDateTime;
    }

    public static String getRelativeDateTime(Calendar calendarDate) {
        String strDateTime = "";
        try {
            Calendar calendarToday = Calendar.getInstance();
            if (DateFormatUtils.isSameDay(calendarDate, calendarToday)) {
                strDateTime = "今天";
            } else if (DateFormatUtils.isSameDay(calendarDate,
                    addDays(calendarToday, 1))) {
                strDateTime = "明天";
            } else if (DateFormatUtils.isSameDay(calendarDate,
                    addDays(calendarToday, 1))) {
                strDateTime = "后天";
            } else {
                strDateTime = new SimpleDateFormat("yyyy年MM月dd日")
                        .format(calendarDate.getTime());
            }
            strDateTime += new SimpleDateFormat("HH点mm分").format(calendarDate
                    .getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDateTime;
    }

    /**
     * Mutates and returns the same Calendar rather than a copy.
     */
    private static Calendar addDays(Calendar curCal, int days) {
        curCal.add(Calendar.DAY_OF_YEAR, days);
        return curCal;
    }

}
