// Stand-in for the com.date.lib calendar library (com.date.lib.data.CalendarDate): a day of the
// month grid, carrying its solar (Gregorian) year, month (1 to 12) and day.
package com.date.lib.data;

public class CalendarDate {

    /** A Gregorian date; the month counts from 1. */
    public static class Solar {
        public int solarYear;
        public int solarMonth;
        public int solarDay;
    }

    private final Solar mSolar = new Solar();

    public CalendarDate(int year, int month, int day) {
        mSolar.solarYear = year;
        mSolar.solarMonth = month;
        mSolar.solarDay = day;
    }

    public Solar getSolar() {
        return mSolar;
    }
}
