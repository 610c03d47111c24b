// Stand-in for the com.date.lib calendar library (com.date.lib.utils.DateUtils): the weekday name
// of a date.
package com.date.lib.utils;

import java.util.Calendar;

public final class DateUtils {

    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private DateUtils() {
    }

    /** The weekday name (星期一 …) of the date; the month counts from 1. */
    public static String getWeek(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
