/*
 * Checks that getRelativeDateTime turns a yyyy-MM-dd HH:mm string into relative Chinese wording
 * for today, tomorrow and the day after, a full date beyond that, and an empty string for
 * unparseable text.
 */
package com.zalrolin.alibrary.util;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class RelativeTimeUtilsTest {

    /**
     * Builds today's date shifted by the given days at 08:05. Calendar carries over month and year
     * ends, so the test holds on any run date.
     */
    private static String in(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        c.set(Calendar.HOUR_OF_DAY, 8);
        c.set(Calendar.MINUTE, 5);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.getTime());
    }

    @Test
    public void namesTodayTomorrowAndTheDayAfterAndDatesFurtherOn() {
        assertEquals("今天08点05分", RelativeTimeUtils.getRelativeDateTime(in(0)));
        assertEquals("明天08点05分", RelativeTimeUtils.getRelativeDateTime(in(1)));
        assertEquals("后天08点05分", RelativeTimeUtils.getRelativeDateTime(in(2)));
        String later = in(5);
        // The expected full date is cut from the same string: characters 0–4 give the year, 5–7
        // the month and 8–10 the day.
        assertEquals(later.substring(0, 4) + "年" + later.substring(5, 7) + "月" + later.substring(8, 10) + "日08点05分",
                RelativeTimeUtils.getRelativeDateTime(later));
    }

    @Test
    public void anUnreadableTimeGivesNothing() {
        assertEquals("", RelativeTimeUtils.getRelativeDateTime("明早八点"));
    }
}
