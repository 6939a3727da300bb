/*
 * Formats a date as a short Chinese label relative to now. SimpleDateFormat first renders the
 * year, month-day and time parts separated by spaces. format then splits that text, adds a
 * period-of-day word, picks a form by comparing the date with the current time, and wraps the
 * result in the %s template mFormat.
 */
package com.zalrolin.going.Tools;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChineseDateFormat extends SimpleDateFormat {
    private static Locale LOCALE = Locale.CHINA;
    private static String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static String[] PERIODS = {"中午", "凌晨", "早上", "下午", "晚上"};

    /**
     * Template applied to the finished label; "%s" leaves it unchanged.
     */
    private String mFormat = "%s";

    public ChineseDateFormat() {
        this("%s", "yyyy年", "M月d日", "HH:mm");
    }

    /**
     * this() sets the default patterns first, then the template is replaced.
     */
    public ChineseDateFormat(String format) {
        this();
        mFormat = format;
    }

    /**
     * format splits the output on spaces into exactly year, date and time, so no pattern may
     * contain a space.
     */
    public ChineseDateFormat(String formatYear, String formatDate, String formatTime) {
        super(String.format(LOCALE, "%s %s %s", formatYear, formatDate, formatTime), LOCALE);
    }

    public ChineseDateFormat(String format, String formatYear, String formatDate, String formatTime) {
        this(formatYear, formatDate, formatTime);
        mFormat = format;
    }

    @Override
    public StringBuffer format(Date date, StringBuffer buf, FieldPosition field) {
        buf = super.format(date, buf, field);
        // calendar holds the date just formatted by super.format; c1 holds the current time.
        Calendar c0 = calendar;
        Calendar c1 = Calendar.getInstance();
        int hour = c0.get(Calendar.HOUR_OF_DAY);
        String str = buf.toString();
        String[] components = str.split(" ");
        // Hour 12 gives 中午; other hours use hour/6+1: 0-5 give 凌晨, 6-11 give 早上, 13-17 give 下午,
        // 18-23 give 晚上. For 14:30, 14/6+1 = 3 gives "下午 14:30".
        String period = hour == 12 ? PERIODS[0] : PERIODS[hour / 6 + 1];
        String time = components[2];
        String timeInDay = period + ' ' + time;
        String date1 = components[1] + ' ' + timeInDay;
        String dateInYear = components[0] + date1;

        buf.delete(0, buf.length());
        boolean sameYear = (c1.get(Calendar.YEAR) == c0.get(Calendar.YEAR));
        if (sameYear) {
            boolean sameMonth = (c1.get(Calendar.MONTH) == c0.get(Calendar.MONTH));
            if (sameMonth) {
                // Days from the date to today; a future date gives a negative value and falls to
                // default.
                final int dayInterval = c1.get(Calendar.DAY_OF_MONTH) - c0.get(Calendar.DAY_OF_MONTH);
                switch (dayInterval) {
                    case 0: {
                        buf.append(timeInDay);
                        break;
                    }
                    case 1: {
                        buf.append("昨天 ");
                        buf.append(timeInDay);
                        break;
                    }
                    case 2: {
                        buf.append("前天 ");
                        buf.append(timeInDay);
                        break;
                    }
                    case 3:
                    case 4:
                    case 5:
                    case 6: {
                        // A weekday label is used only when both days share a week of the month
                        // and the date is not a Sunday.
                        boolean sameWeek = (c0.get(Calendar.WEEK_OF_MONTH) == c1.get(Calendar.WEEK_OF_MONTH));
                        if (sameWeek) {
                            int dayOfWeek = c0.get(Calendar.DAY_OF_WEEK);
                            if (dayOfWeek == Calendar.SUNDAY) {
                                buf.append(date1);
                            } else {
                                // DAY_OF_WEEK counts from SUNDAY = 1, so subtracting 1 indexes
                                // WEEKDAYS.
                                buf.append(WEEKDAYS[c0.get(Calendar.DAY_OF_WEEK) - 1]);
                                buf.append(' ');
                                buf.append(timeInDay);
                            }
                        } else {
                            buf.append(date1);
                        }
                        break;
                    }
                    default:
                        buf.append(date1);
                        break;
                }
            } else {
                buf.append(date1);
            }
        } else {
            buf.append(dateInYear);
        }

        // The templated text is appended after the plain label, then the plain label is deleted,
        // leaving only the templated text.
        int len = buf.length();
        buf.append(String.format(LOCALE, mFormat, buf.toString()));
        buf.delete(0, len);
        return buf;
    }
}
